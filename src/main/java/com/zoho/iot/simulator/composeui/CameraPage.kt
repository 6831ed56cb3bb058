/*
 * Builds the QR scanning screen: a dark header with a looping loader and status text sits above an
 * embedded scanner view, which is dimmed outside a rounded window and has a help-guide link below
 * it. CameraPage owns the state holders and passes them to NestedCameraContent, whose view factory
 * and response lambda receive them. Those flags then decide whether CameraPage shows the success
 * sheet, the failure sheet or the limit dialog, and each dismissal sets the pausing flag back to
 * true. A lifecycle observer calls start on the scanner manager on resume and stop on pause,
 * destroy and disposal.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.LinearLayout
import androidx.compose.foundation.Image
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import com.zoho.iot.simulator.viewmodel.DeviceResponse
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.content.ContextCompat.startActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.viewmodel.CameraViewModel
import com.zoho.scanner.ZCameraViewManager
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CameraPage(navController: NavHostController, mainViewModel: CameraViewModel) {
    val context = LocalContext.current
    // The cast throws ClassCastException if the composition's context is not an Activity; the
    // Activity is handed to the scanner view factory.
    val activity = LocalContext.current as Activity
    // Keys the DisposableEffect below, so the observer is removed and registered again if the
    // owner changes.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Scanner manager shared between the camera content and the lifecycle observer
    val openScannerSdk = Ref.ObjectRef<ZCameraViewManager>()
    val value = remember { mutableStateOf(0f) }
    // Passed to NestedCameraContent as isScanning; every sheet and dialog dismissal sets it back
    // to true.
    val shouldKeepPausing = remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open straight to full height; the failure and success
    // sheets both show and hide through this same state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Collected from the view model's flow; each new value recomposes the page and reaches
    // NestedCameraContent, which builds a fresh update lambda for it.
    val response by mainViewModel.deviceResponseData.collectAsState()
    // Flags choosing the overlay: success sheet, failure sheet or limit dialog; each becomes
    // visible only while its flag is true.
    val isSucess = remember { mutableStateOf(false) }
    val isScannerLoader = remember { mutableStateOf(false) }
    val isFailed = remember { mutableStateOf(false) }
    val isLicenseFailed = remember { mutableStateOf(false) }
    // Title and description shared by the failure sheet and the limit dialog; both start empty,
    // and the limit dialog's dismiss block empties them again.
    val isFailedContent = remember { mutableStateOf("") }
    val isFailedDescContent = remember { mutableStateOf("") }
    // Status line shown in the header; it starts as "Scanning QR code" and is handed to both the
    // factory and the response lambda.
    val isScannerContent = remember { mutableStateOf("Scanning QR code") }

    if (isFailed.value)
        // On dismiss the hide animation runs first and isFailed is cleared only in
        // invokeOnCompletion, so the sheet stays composed until it has slid away; clearing it at
        // once would remove the sheet without the animation. deviceModelClear and the pausing flag
        // run immediately, without waiting for the hide.
        FailedBottomSheet(
            isBottomSheetVisible = isFailed.value,
            sheetState = sheetState,
            onDismiss = {
                coroutineScope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion { isFailed.value = false }
                mainViewModel.deviceModelClear()
                shouldKeepPausing.value = true
            },
            navController = navController,
            content = isFailedContent.value,
            descContent = isFailedDescContent.value,
        )

    if (isLicenseFailed.value) {

        // Every "#" is stripped from the description before display, so "#5# devices" becomes "5
        // devices". The dismiss block clears both failure flags and both texts, so a later failure
        // starts from empty content.
        LimitReachDialog(isFailedContent.value, isFailedDescContent.value.replace("#", "")) {
            isLicenseFailed.value = false
            isFailed.value = false
            mainViewModel.deviceModelClear()
            shouldKeepPausing.value = true
            isFailedContent.value = ""
            isFailedDescContent.value = ""
        }
    }

    // Logs the success flag at error level on every recomposition of the page.
    Log.e("isscucess", isSucess.value.toString())

    if (isSucess.value) {
        // Dismissal mirrors the failure sheet: hide first, then clear isSucess on completion and
        // re-enable pausing, but deviceModelClear is not called here.
        SuccessBottomSheet(
            isBottomSheetVisible = isSucess.value,
            sheetState = sheetState,
            onDismiss = {
                coroutineScope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion { isSucess.value = false }
                shouldKeepPausing.value = true
            },
            navController,
            mainViewModel


        )
    }
    // The white has alpha 0, so this Box paints nothing and serves only as the full-screen
    // container.
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = Color.White.copy(alpha = 0f)), contentAlignment = Alignment.TopStart) {


        // Two children: the fixed 220 dp header and the scanner area constrained below it.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (rvScanner, tvTopHeader) = createRefs()

            // The empty constrainAs block leaves the header unconstrained, so ConstraintLayout
            // places it at the parent's top start; the scanner area's top links to its bottom, 220
            // dp down.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(220.dp)
                    .clip(shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp))
                    .constrainAs(tvTopHeader) {
                    }
                    .background(
                        color = Color(0xFF000026), shape =
                        RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp)
                    )
                , contentAlignment = Alignment.Center
            ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center
                    ) {
                        // The composition loads asynchronously from the raw resource; until it is
                        // ready the value is null and LottieAnimation draws nothing, after which
                        // it loops forever.
                        val composition by rememberLottieComposition(
                            spec = LottieCompositionSpec.RawRes(R.raw.load_white)
                        )
                        LottieAnimation(
                            composition = composition,
                            modifier = Modifier.size(50.dp),
                            iterations = LottieConstants.IterateForever
                        )
                        Column(
                            modifier = Modifier.padding(start = 14.dp),
                            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Reads isScannerContent, so any write to that state redraws this
                            // first header line.
                            Text(
                                modifier = Modifier.padding(bottom = 12.dp),
                                text = isScannerContent.value,
                                style = TextStyle(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.zoho_puvi_bold))
                                ),
                            )
                            Text(
                                text = "Please Wait...",
                                style = TextStyle(
                                    color = Color.White.copy(0.5f),
                                    fontSize = 12.sp,
                                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                                ),
                            )

                    }
                }
            }

            // Spans the full width under the header; its start, end and bottom are tied to the
            // parent and its top to the header, so it ends at the bottom of the screen.
            ConstraintLayout(modifier = Modifier
                .fillMaxWidth()
                .constrainAs(rvScanner) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(tvTopHeader.bottom)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.fillToConstraints
                }) {
                // The state holders are passed as objects, so writes made inside the scanner
                // content drive the overlays above on the next recomposition; shouldKeepPausing
                // goes in as isScanning.
                NestedCameraContent(
                    openScannerSdk,
                    activity,
                    mainViewModel,
                    navController,
                    shouldKeepPausing,
                    isScannerLoader,
                    isScannerContent,
                    isFailedContent,
                    isFailedDescContent,
                    isFailed,
                    response,
                    isSucess,
                    isLicenseFailed
                )
            }
        }
    }

    DisposableEffect(lifecycleOwner) {
        // element stays null until something assigns it, and the ?. calls then do nothing.
        // ON_START, ON_STOP and other events fall to the empty else branch.
        val lifecycleEventObserver = LifecycleEventObserver { _, event ->
            when (event) {
                // Runs each time the host returns to the foreground, so the scanner restarts after
                // every pause.
                Lifecycle.Event.ON_RESUME -> {
                    openScannerSdk.element?.start()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    openScannerSdk.element?.stop()
                }
                // ON_PAUSE always precedes ON_DESTROY in the lifecycle, so stop can be reached
                // from pause, destroy and disposal during one teardown.
                Lifecycle.Event.ON_DESTROY -> {
                    openScannerSdk.element?.stop()
                }
                else -> {

                }
            }
        }


        // addObserver replays events up to the current state, so if the page is composed while the
        // owner is already resumed, ON_RESUME is delivered at once and start runs.
        lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
        // The observer goes with the page, so the scanner is stopped here as ON_DESTROY would.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver)
            openScannerSdk.element?.stop()
        }
    }

}

/**
 * Draws a translucent tint over the whole canvas except a rounded window centred vertically, and
 * reports the window's top y in pixels through onValue on every draw. The defaults give 100 dp
 * side margins, a 250 dp tall window and 46 dp corners, with the tint at half the alpha of its
 * base colour.
 */
@Composable
fun ScannerArea(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 100.dp,
    scannerHeight: Dp = 250.dp,
    scannerCornerRadius: Dp = 46.dp,
    scannerStrokeWidth: Dp = 2.dp,
    scannerColor: Color = Color(0xFFFFFFFFF),
    darkTint: Color = Color(0xFF0000000).copy(0.5f),
    onValue: (value: Float) -> Unit
) {
    val scannerCorner = ImageVector.vectorResource(id = R.drawable.camera_scanner)
    val scannerCornerPainter = rememberVectorPainter(image = scannerCorner)
    // The draw lambda is remembered and rebuilt only when one of the listed keys changes; sizes
    // are converted to pixels inside it because toPx needs the DrawScope's density.
    Canvas(
        modifier = modifier,
        onDraw = remember(
            horizontalPadding,
            scannerHeight,
            scannerCornerRadius,
            scannerStrokeWidth,
            onValue,
            darkTint
        ) {
            {
                // At density 2, the defaults give 200 px padding, 500 px height and 92 px radius,
                // the numbers used in getScannerPath's example.
                val horizontalPaddingPx = horizontalPadding.toPx()
                val scannerHeightPx = scannerHeight.toPx()
                val scannerCornerRadiusPx = scannerCornerRadius.toPx()
                val scannerWidthPx = scannerStrokeWidth.toPx()

                // onValue fires on every draw pass, not only when the canvas size changes.
                val scannerPath = getScannerPath(
                    size,
                    scannerHeightPx,
                    horizontalPaddingPx,
                    scannerCornerRadiusPx
                ) { onValue(it) }

                // Darken everything outside the scanner window
                clipPath(path = scannerPath, clipOp = ClipOp.Difference) {
                    drawRect(darkTint, size = size)
                }
            }
        }
    )
}

/**
 * Builds the window outline clockwise from the top edge: four straight sides joined by quadratic
 * curves whose control point is the square corner, giving rounded corners close to circular arcs.
 * The window spans the width minus the padding on each side and is centred on the canvas's
 * vertical middle; onpass receives the top edge's y first. Example: a 1080 by 1600 px canvas with
 * padding 200, height 500 and radius 92 gives yCenter 800, top 550 and bottom 1050; the top edge
 * runs from x 292 to 788, then curves via (880, 550) to (880, 642).
 */
private fun getScannerPath(
    size: Size, scannerHeight: Float, horizontalPadding: Float, scannerCornerRadius: Float,
    onpass: (Float) -> Unit
): Path {
    return Path().apply {
        val yCenter = size.center.y
        val halfScannerHeight = scannerHeight / 2
        onpass(yCenter - halfScannerHeight)
        moveTo(horizontalPadding + scannerCornerRadius, yCenter - halfScannerHeight)
        lineTo(
            size.width - horizontalPadding - scannerCornerRadius,
            yCenter - halfScannerHeight
        )
        quadraticBezierTo(
            size.width - horizontalPadding, yCenter - halfScannerHeight, size.width -
                    horizontalPadding, yCenter - halfScannerHeight + scannerCornerRadius
        )
        // In the example the right side runs down to y 958, bottom minus radius, and the
        // bottom-right curve ends at (788, 1050).
        lineTo(size.width - horizontalPadding, yCenter + halfScannerHeight - scannerCornerRadius)
        quadraticBezierTo(
            size.width - horizontalPadding, yCenter + halfScannerHeight, size.width -
                    scannerCornerRadius - horizontalPadding, yCenter + halfScannerHeight
        )
        // Bottom edge back to x 292, then the bottom-left curve up to (200, 958).
        lineTo(horizontalPadding + scannerCornerRadius, yCenter + halfScannerHeight)
        quadraticBezierTo(
            horizontalPadding, yCenter + halfScannerHeight, horizontalPadding,
            yCenter + halfScannerHeight - scannerCornerRadius
        )
        // Left side up to y 642; the last curve returns exactly to the start point (292, 550), so
        // the outline closes without a close call.
        lineTo(horizontalPadding, yCenter - halfScannerHeight + scannerCornerRadius)
        quadraticBezierTo(
            horizontalPadding,
            yCenter - halfScannerHeight,
            horizontalPadding + scannerCornerRadius,
            yCenter - halfScannerHeight
        )
    }
}


/**
 * Shows a "Not finding QR Code?" prompt above a 100 by 40 dp bordered "View Guide" box; tapping
 * the box opens a help article.
 */
@Composable
fun ViewGuideUi(navController: NavHostController) {
    val mContext= LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center
    ) {
        Text(
            modifier = Modifier.padding(top = 24.dp, bottom = 16.dp),
            text = "Not finding QR Code?",
            style = TextStyle(
                color = Color.White,
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
            ),
        )
        // clickable comes before border and background in the chain, so the whole 100 by 40 dp box
        // reacts to taps; the zero padding changes nothing.
        Box(
            modifier = Modifier
                .width(100.dp)
                .height(40.dp)
                .padding(horizontal = 0.dp, vertical = 0.dp)
                .clickable {
                    // An ACTION_VIEW intent with a web URI is handed to whichever app the system
                    // resolves for it, started with a null options bundle.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://help.example/portal/en/kb/iot/devices/working-with-devices/articles/smartphone-as-a-device")
                    )
                    startActivity(mContext,intent,null)

                }
                .border(0.5.dp, Color(0xFF017DDB), RoundedCornerShape(12.dp))
                .background(color = Color.White.copy(alpha = 0.1f), shape = RoundedCornerShape(12.dp))
            , contentAlignment = Alignment.Center
        ) {
            Text(
                text = "View Guide",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                ),
            )
        }
    }
}


/**
 * The sheet is composed only while isBottomSheetVisible is true. It is transparent, rectangular
 * and has no drag handle, so the 300 dp Card with rounded top corners supplies the visible shape;
 * a tap outside, swipe down or back press calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SuccessBottomSheet(
    isBottomSheetVisible: Boolean,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    navController: NavHostController,
    mainViewModel: CameraViewModel
) {

    if (isBottomSheetVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RectangleShape,
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
            dragHandle = null,
            windowInsets = WindowInsets(0, 0, 0, 0)
        ) {

            // Zero window insets let the sheet reach the screen bottom, and navigationBarsPadding
            // keeps the card above the navigation bar. clip precedes background so the background
            // follows the 24 dp rounded top; the card's container colour is drawn over it.
            Card(
                modifier = Modifier
                    .navigationBarsPadding()
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .background(color = Color(0xFF000016))
                    .fillMaxWidth()
                    .height(300.dp),
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFF04153D)),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 2.dp,
                    hoveredElevation = 2.dp
                )
            ) {
                SuccessCardContent(navController, mainViewModel)
            }

        }
    }
}

/**
 * Same sheet frame as the success sheet, with one dark colour for both background and container;
 * it shows the given title and description, and onDismiss is also handed to FailedCardContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FailedBottomSheet(
    isBottomSheetVisible: Boolean,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    navController: NavHostController,
    content: String,
    descContent: String
) {

    if (isBottomSheetVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RectangleShape,
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
            dragHandle = null,
            windowInsets = WindowInsets(0, 0, 0, 0)
        ) {

            Card(
                modifier = Modifier
                    .navigationBarsPadding()
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .background(color = Color(
                        0xFF000016
                    ))
                    .fillMaxWidth()
                    .height(300.dp),
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                colors = CardDefaults.cardColors(containerColor = Color(
                    0xFF000016
                )),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 2.dp,
                    hoveredElevation = 2.dp
                )
            ) {
                FailedCardContent(content, descContent, onDismiss)
            }

        }
    }
}


/**
 * Same sheet frame again, using the lighter navy for both colours and LicenseFailedCardContent for
 * the body, which also receives onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LicenseFailedBottomSheet(
    isBottomSheetVisible: Boolean,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    navController: NavHostController,
    content: String,
    descContent: String
) {

    if (isBottomSheetVisible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RectangleShape,
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
            dragHandle = null,
            windowInsets = WindowInsets(0, 0, 0, 0)
        ) {

            Card(
                modifier = Modifier
                    .navigationBarsPadding()
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .background(color = Color(0xFF04153D))
                    .fillMaxWidth()
                    .height(300.dp),
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                colors = CardDefaults.cardColors(containerColor = Color(0xFF04153D)),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 2.dp,
                    hoveredElevation = 2.dp
                )
            ) {
                LicenseFailedCardContent(content, descContent, onDismiss)
            }

        }
    }
}


/**
 * The scanner view (CameraViewFactory) under the dimmed scanner window, with the guide link below
 * it. Each new platform answer in response is applied to the page's state holders by
 * CameraDeviceResponseLambda, the view's update step.
 */
@Composable
fun NestedCameraContent(
    openScannerSdk: Ref.ObjectRef<ZCameraViewManager>,
    activity: Activity,
    mainViewModel: CameraViewModel,
    navController: NavHostController,
    isScanning: MutableState<Boolean>,
    isScannerLoader: MutableState<Boolean>,
    isScannerContent: MutableState<String>,
    isFailedContent: MutableState<String>,
    isFailedDescContent: MutableState<String>,
    isFailed: MutableState<Boolean>,
    response: DeviceResponse,
    isSucess: MutableState<Boolean>,
    isLicenseFailed: MutableState<Boolean>
) {
    // Remembered without keys, so the factory and the state holders it captured are built once per
    // composition; AndroidView calls the factory only when it first creates the view.
    val factory = remember {
        CameraViewFactory(
            openScannerSdk, activity, mainViewModel, navController, isScanning, isScannerLoader,
            isScannerContent, isFailedContent, isFailedDescContent, isFailed
        )
    }
    // Keyed on response: each new DeviceResponse yields a new lambda, and AndroidView runs update
    // again when it is given a different lambda, so every response is applied to the view.
    val update: (LinearLayout) -> Unit = remember(response) {
        CameraDeviceResponseLambda(
            response, mainViewModel, isSucess, isFailed, isScannerLoader, isFailedContent,
            isFailedDescContent, isLicenseFailed, isScannerContent
        )
    }
    // Layers from back to front: the scanner view, the dimming canvas over it, then the guide link
    // 48 dp above the bottom edge.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        AndroidView(factory = factory, modifier = Modifier.fillMaxSize(), update = update)
        // The empty onValue drops the window-top position reported on each draw.
        ScannerArea(modifier = Modifier.fillMaxSize()) { }
        Box(modifier = Modifier.padding(bottom = 48.dp)) {
            ViewGuideUi(navController)
        }
    }
}

// Body of the success sheet: the device is registered; "Continue" moves on
// (SuccessNavigationCallback).
@Composable
fun SuccessCardContent(navController: NavHostController, mainViewModel: CameraViewModel) {
    // Centred column: a 70 dp image whose 16 dp bottom padding lies inside that size, leaving 54
    // dp of height for the drawable, then the title and a full-width 50 dp button inset 24 dp on
    // each side.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.scan_image),
            contentDescription = null,
            modifier = Modifier
                .size(70.dp)
                .padding(bottom = 16.dp),
        )
        Text(
            text = "Device created successfully",
            modifier = Modifier.padding(bottom = 24.dp),
            style = TextStyle(color = Color.White, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_bold))),
        )
        // Each tap builds a new SuccessNavigationCallback from the controller and view model and
        // invokes it with true.
        MainButton(
            "Continue",
            Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(start = 24.dp, end = 24.dp),
        ) { SuccessNavigationCallback(navController, mainViewModel).invoke(true) }
    }
}
