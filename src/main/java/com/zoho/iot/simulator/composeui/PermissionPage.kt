/*
 * Picks a wide or narrow layout for the permission screen by screen width, and builds text and
 * counts that describe which sensors the user has enabled. Every helper reads the sensor switches
 * from Prefs with a default of true, so a key that was never written counts as enabled. The
 * counting helpers also check runtime permissions and sensor presence at call time. All of them
 * apply the same nine checks and differ only in where they read the sensor objects: from a view
 * model's fields or from a UI state's sensorManager. Two summary cards show the sensor text, the
 * stored connection timer and the messaging interval, converting both stored values from
 * milliseconds with integer division. None of these values is Compose state, so a change in Prefs
 * or in permissions shows only when the caller recomposes for another reason.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.ui.theme.AppTheme
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.configPagefolder.ConfigContract
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.permissionhandler.getLocationPermission
import com.zoho.iot.simulator.permissionhandler.getStepPermission
import com.zoho.iot.simulator.viewmodel.MainViewModel
import com.zoho.iot.simulator.viewmodel.permissionViewmodel
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.Dimension
import com.zoho.iot.simulator.R
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.TileMode

/**
 * Narrow-screen variant of the permission screen. Casting LocalContext to Activity throws
 * ClassCastException when the composable is hosted under a context that is not itself an Activity,
 * so this page must sit directly in an activity's content. The display metrics are read on each
 * composition and passed to mediumContent with the nav controller. The page itself adds only the
 * themed full-screen backdrop.
 */
@Composable
fun PermissionMediumPage(navController: NavHostController) {
    val context = LocalContext.current
    val activityContext = LocalContext.current as Activity
    val dm = activityContext.resources.displayMetrics

    val permissionDependentPages = remember {
        mutableStateOf(false)
    }

    AppTheme {
        // Back on this screen finishes the activity instead of popping the navigation back stack,
        // so pressing back here leaves the screen even when earlier destinations are on the stack.
        // The handler is registered inside the composition, so it is active only while this page
        // is shown.
        BackHandler { activityContext.finish() }
        // The Box and the ConstraintLayout both fill the screen and paint the primary color, so
        // the whole area is covered even where the content does not reach.
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.primary),
            contentAlignment = Alignment.TopStart
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.primary)
            ) {
                mediumContent(dm, navController)
            }
        }
    }
}


// permission_route: the large page on screens at least 600dp wide, the medium page on phones.
@Composable
fun PermissionPage(navController: NavHostController) {
    // screenWidthDp is read from LocalConfiguration, so a rotation or window resize that crosses
    // the threshold recomposes and swaps the page: 599dp picks the medium page and 600dp the large
    // one. The two branches call different composables, so state remembered inside one page is not
    // carried over when the branch changes.
    if (LocalConfiguration.current.screenWidthDp >= 600) {
        PermissionLargePage(navController)
    } else {
        PermissionMediumPage(navController)
    }
}

/**
 * Wide-screen twin of PermissionMediumPage. It has the same Activity cast requirement, the same
 * back behaviour and the same backdrop, but it delegates to largeContent.
 */
@Composable
fun PermissionLargePage(navController: NavHostController) {
    val context = LocalContext.current
    val activityContext = LocalContext.current as Activity
    val dm = activityContext.resources.displayMetrics

    val permissionDependentPages = remember {
        mutableStateOf(false)
    }

    AppTheme {
        // As on the medium page, back closes the activity rather than moving within the navigation
        // graph.
        BackHandler { activityContext.finish() }
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.primary),
            contentAlignment = Alignment.TopStart
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.primary)
            ) {
                largeContent(dm, navController)
            }
        }
    }
}

// Helpers that build the enabled-sensor description text and count the sensors
// that are enabled and whose permissions are granted.

private fun permissionLargePageGet(state: MutableState<Boolean>): Boolean = state.value

private fun permissionLargePageSet(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}


/**
 * Builds the sensor summary that ConfigDialogOne shows from the dashboard UI state. Labels are
 * appended in a fixed order, each with a leading space. Only Pressure depends on hardware: it is
 * listed only when sensorManager.barometer is non-null. The other labels follow the Prefs switch
 * alone, with no permission or hardware check, so this text can list more sensors than the
 * counting helpers report. With every key unset and no barometer, eight labels come back; with
 * every switch off, the result is the empty string.
 */
fun getEnableSensorValueOne(mainViewModel: DashBoardContract.DashBoardUiState): String {
    var text = ""
    // Geo Location is assigned rather than appended, so when it is on it is the first label with
    // no leading space. When this switch is off, the next enabled label keeps its leading space;
    // for example, the result is " Battery Level." when only the battery switch is on.
    if (Prefs.getBoolean("isGeoLocation", true)) {
        text = "Geo Location."
    }
    if (Prefs.getBoolean("isBatteryLevel", true)) {
        text = "$text Battery Level."
    }
    // The && short-circuits, so the barometer is read only when the pressure switch is on.
    if (Prefs.getBoolean("isPressure", true) && mainViewModel.sensorManager.barometer != null) {
        text = "$text Pressure."
    }
    if (Prefs.getBoolean("isSteps", true)) {
        text = "$text Steps."
    }
    if (Prefs.getBoolean("isAccelerometer", true)) {
        text = "$text Accelerometer."
    }
    if (Prefs.getBoolean("isPir", true)) {
        text = "$text PIR."
    }
    if (Prefs.getBoolean("isBrightness", true)) {
        text = "$text Screeen Brigtness."
    }
    if (Prefs.getBoolean("isAltitude", true)) {
        text = "$text Elevation."
    }
    if (Prefs.getBoolean("isGyro", true)) {
        text = "$text Gyroscope."
    }
    return text
}

/**
 * Builds the same text as getEnableSensorValueOne, but reads the barometer from the configuration
 * UI state's sensorManager. ConfigDialog uses this version.
 */
fun getEnableSensorValue(mainViewModel: ConfigContract.ConfigUiState): String {
    var text = ""
    if (Prefs.getBoolean("isGeoLocation", true)) {
        text = "Geo Location."
    }
    if (Prefs.getBoolean("isBatteryLevel", true)) {
        text = "$text Battery Level."
    }
    if (Prefs.getBoolean("isPressure", true) && mainViewModel.sensorManager.barometer != null) {
        text = "$text Pressure."
    }
    if (Prefs.getBoolean("isSteps", true)) {
        text = "$text Steps."
    }
    if (Prefs.getBoolean("isAccelerometer", true)) {
        text = "$text Accelerometer."
    }
    if (Prefs.getBoolean("isPir", true)) {
        text = "$text PIR."
    }
    if (Prefs.getBoolean("isBrightness", true)) {
        text = "$text Screeen Brigtness."
    }
    if (Prefs.getBoolean("isAltitude", true)) {
        text = "$text Elevation."
    }
    if (Prefs.getBoolean("isGyro", true)) {
        text = "$text Gyroscope."
    }
    return text
}

/**
 * Counts the sensors that are switched on in Prefs and usable right now, so the result ranges from
 * 0 to 9. Battery Level and Brightness need only their switch. Pressure, Accelerometer, PIR and
 * Gyroscope also need the matching MainViewModel sensor to be non-null. Geo Location and Elevation
 * need every location permission granted, and Steps needs every step permission. For example, with
 * all switches at their default, location granted, step permission denied and no barometer, the
 * count is 9 − 2 = 7.
 */
fun getCountSensor(mainViewModel: MainViewModel): Int {
    var count = 0
    // all() is true for an empty collection, so if getLocationPermission returns no permissions,
    // this check passes on the switch alone. Each call asks the system again, so a permission
    // granted or revoked since the previous call is reflected.
    if (Prefs.getBoolean("isGeoLocation", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }) {
        count++
    }
    if (Prefs.getBoolean("isBatteryLevel", true)) {
        count++
    }
    if (Prefs.getBoolean("isPressure", true) && mainViewModel.barometer != null) {
        count++
    }
    // Steps use a separate permission set from location, so a location grant alone does not make
    // this check pass.
    if (Prefs.getBoolean("isSteps", true) &&
        getStepPermission().all {
            ContextCompat.checkSelfPermission(
                ZohoSimulator.applicationContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isAccelerometer", true) && mainViewModel.accelerometer != null) {
        count++
    }
    if (Prefs.getBoolean("isPir", true) && (mainViewModel.proximity != null)) {
        count++
    }
    if (Prefs.getBoolean("isBrightness", true)) {
        count++
    }
    // Elevation checks the same location permissions as Geo Location, so a single location grant
    // or denial moves the count by two when both switches are on.
    if (Prefs.getBoolean("isAltitude", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }) {
        count++
    }
    if (Prefs.getBoolean("isGyro", true) && mainViewModel.gyroscope != null) {
        count++
    }
    return count
}

/**
 * Applies the same nine checks as getCountSensor, but reads the barometer, accelerometer,
 * proximity and gyroscope from the dashboard UI state's sensorManager instead of MainViewModel
 * fields. A null sensor there leaves that sensor out of the count even when its switch is on.
 */
fun getCountSensorMvi(mainViewModel: DashBoardContract.DashBoardUiState): Int {
    var count = 0
    if (Prefs.getBoolean("isGeoLocation", true) && getLocationPermission().all {
        ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                PackageManager.PERMISSION_GRANTED
    }) {
        count++
    }
    if (Prefs.getBoolean("isBatteryLevel", true)) {
        count++
    }
    if (Prefs.getBoolean("isPressure", true) && mainViewModel.sensorManager.barometer != null) {
        count++
    }
    if (Prefs.getBoolean("isSteps", true) &&
        getStepPermission().all {
            ContextCompat.checkSelfPermission(
                ZohoSimulator.applicationContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isAccelerometer", true) && mainViewModel.sensorManager.accelerometer != null) {
        count++
    }
    if (Prefs.getBoolean("isPir", true) && (mainViewModel.sensorManager.proximity != null)) {
        count++
    }
    if (Prefs.getBoolean("isBrightness", true)) {
        count++
    }
    if (Prefs.getBoolean("isAltitude", true) && getLocationPermission().all {
        ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                PackageManager.PERMISSION_GRANTED
    }) {
        count++
    }
    if (Prefs.getBoolean("isGyro", true) && mainViewModel.sensorManager.gyroscope != null) {
        count++
    }
    return count
}


/**
 * Configuration-screen version of the count. The rules are the same; the sensors come from
 * ConfigUiState.sensorManager.
 */
fun getCountSensorPermission(mainViewModel: ConfigContract.ConfigUiState): Int {
    var count = 0
    if (Prefs.getBoolean("isGeoLocation", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isBatteryLevel", true)) {
        count++
    }
    if (Prefs.getBoolean("isPressure", true) && mainViewModel.sensorManager.barometer != null) {
        count++
    }
    if (Prefs.getBoolean("isSteps", true) &&
        getStepPermission().all {
            ContextCompat.checkSelfPermission(
                ZohoSimulator.applicationContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isAccelerometer", true) && mainViewModel.sensorManager.accelerometer != null) {
        count++
    }
    if (Prefs.getBoolean("isPir", true) && (mainViewModel.sensorManager.proximity != null)) {
        count++
    }
    if (Prefs.getBoolean("isBrightness", true)) {
        count++
    }
    if (Prefs.getBoolean("isAltitude", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isGyro", true) && mainViewModel.sensorManager.gyroscope != null) {
        count++
    }
    return count
}


/**
 * Takes the same dashboard UI state as getCountSensorMvi and applies the same checks in the same
 * order. Called with the same state while Prefs and permissions are unchanged, both return the
 * same number.
 */
fun getCountSensorPermissionTwo(mainViewModel: DashBoardContract.DashBoardUiState): Int {
    var count = 0
    if (Prefs.getBoolean("isGeoLocation", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isBatteryLevel", true)) {
        count++
    }
    if (Prefs.getBoolean("isPressure", true) && mainViewModel.sensorManager.barometer != null) {
        count++
    }
    if (Prefs.getBoolean("isSteps", true) &&
        getStepPermission().all {
            ContextCompat.checkSelfPermission(
                ZohoSimulator.applicationContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isAccelerometer", true) && mainViewModel.sensorManager.accelerometer != null) {
        count++
    }
    if (Prefs.getBoolean("isPir", true) && (mainViewModel.sensorManager.proximity != null)) {
        count++
    }
    if (Prefs.getBoolean("isBrightness", true)) {
        count++
    }
    if (Prefs.getBoolean("isAltitude", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isGyro", true) && mainViewModel.sensorManager.gyroscope != null) {
        count++
    }
    return count
}

/**
 * Version of the count for permissionViewmodel, whose sensor fields are read directly. The Prefs
 * and permission checks match the other variants.
 */
fun getCountSensorPermissionOne(mainViewModel: permissionViewmodel): Int {
    var count = 0
    if (Prefs.getBoolean("isGeoLocation", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isBatteryLevel", true)) {
        count++
    }
    if (Prefs.getBoolean("isPressure", true) && mainViewModel.barometer != null) {
        count++
    }
    if (Prefs.getBoolean("isSteps", true) &&
        getStepPermission().all {
            ContextCompat.checkSelfPermission(
                ZohoSimulator.applicationContext(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isAccelerometer", true) && mainViewModel.accelerometer != null) {
        count++
    }
    if (Prefs.getBoolean("isPir", true) && (mainViewModel.proximity != null)) {
        count++
    }
    if (Prefs.getBoolean("isBrightness", true)) {
        count++
    }
    if (Prefs.getBoolean("isAltitude", true) && getLocationPermission().all {
            ContextCompat.checkSelfPermission(ZohoSimulator.applicationContext(), it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    ) {
        count++
    }
    if (Prefs.getBoolean("isGyro", true) && mainViewModel.gyroscope != null) {
        count++
    }
    return count
}

// Card summarizing the selected sensors and the connection settings, with an edit button.
@Composable
fun ConfigDialog(
    navController: NavHostController,
    mainViewModel: ConfigContract.ConfigUiState
) {
    // Padding comes before background and border, so the 40dp inset lies outside the card and the
    // gradient and 1dp outline are drawn only on the inset area. Both use the same 16dp rounded
    // shape, so the outline follows the filled corners. The fill colors are copied with alpha 0.3,
    // so the screen behind shows through.
    Box(
        modifier = androidx.compose.ui.Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, end = 40.dp)
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFF6E6ED1).copy(0.3f),
                        Color(0xFF3F3F6C).copy(0.3f)
                    ),
                    tileMode = androidx.compose.ui.graphics.TileMode.Decal
                ), RoundedCornerShape(16.dp)
            )
            .border(
                brush = Brush.verticalGradient(listOf(Color(0xFF51579B), Color(0xFF1C1B33))),
                shape = RoundedCornerShape(16.dp),
                width = 1.dp
            ),
        contentAlignment = Alignment.TopStart
    ) {


        // Stacks the header with the Edit button above the timer rows. Without a size modifier,
        // the card's height follows these two sections.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The ConstraintLayout lets the sensor text sit between the phone image and the Edit
            // button while the button stays pinned to the end edge.
            ConstraintLayout(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 12.dp, end = 12.dp)
            ) {
                val (ringmobile, configtext, editview, sensorList) = createRefs()


                Image(
                    painter = painterResource(id = R.drawable.ring_mobile),
                    contentDescription = "",
                    modifier = androidx.compose.ui.Modifier
                        .size(40.dp)
                        .constrainAs(ringmobile) {
                            start.linkTo(parent.start, margin = 0.dp)
                            // The image is centred vertically on the Edit button rather than on
                            // the whole header, so it stays level with the button when the sensor
                            // text grows tall.
                            centerVerticallyTo(editview)
                        }
                )

                Column(
                    modifier = androidx.compose.ui.Modifier.constrainAs(configtext) {
                        // The text column spans vertically from the Edit button's top to the
                        // parent's bottom, and horizontally from the image's end to the button's
                        // start. fillToConstraints makes its width exactly that gap, so a long
                        // sensor list wraps instead of running under the button.
                        top.linkTo(editview.top)
                        start.linkTo(ringmobile.end)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(editview.start)

                        width = Dimension.fillToConstraints

                    },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                )
                {
                    Text(
                        "Configuration Overview",
                        modifier = androidx.compose.ui.Modifier.padding(start = 8.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(
                                Font(R.font.zoho_puvi_bold)
                            ),


                            )
                    )
                    Column(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, top = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Selected sensors",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_bold)
                                ),


                                )
                        )
                        // Recomputed from Prefs and the state's barometer on every recomposition.
                        // An empty result leaves only the text's 12dp top padding.
                        var selectedSensor = getEnableSensorValue(mainViewModel)
                        Text(
                            text = selectedSensor,
                            modifier = androidx.compose.ui.Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp),
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 11.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_medium)
                                ),
                                letterSpacing = 0.5.sp,
                                textAlign = TextAlign.Start,
                                lineHeight = 16.sp

                            )
                        )


                    }


                }
                // The clickable covers the whole 64dp by 24.83dp pill. A tap pops the back stack,
                // so Edit returns to the previous destination on the stack.
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .width(64.dp)
                        .height(24.83.dp)
                        .background(
                            Color.Transparent, RoundedCornerShape(24.dp)
                        )
                        .clickable { navController.popBackStack() }
                        .border(
                            0.5.dp,
                            Color(0xFF7979F5).copy(alpha = 0.5f),
                            RoundedCornerShape(24.dp)
                        )
                        .constrainAs(editview)
                        {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // With top and bottom both linked to the parent, the button is already
                            // centred vertically in the header; centerVerticallyTo sets those same
                            // two links again.
                            centerVerticallyTo(parent)
                        },
                    contentAlignment = Alignment.Center
                )
                {
                    Row(
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "Edit",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 10.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_medium)
                                )
                            )
                        )

                        // size comes before padding, so the 4dp start padding is taken out of the
                        // 14dp box and the icon is drawn within about 10dp of width.
                        Image(
                            painter = painterResource(R.drawable.edit_outline),
                            contentDescription = "",
                            modifier = androidx.compose.ui.Modifier
                                .size(14.dp)
                                .padding(start = 4.dp)
                        )
                    }

                }

            }
            // The 56dp bottom padding sets the space under the messaging row inside the card, and
            // the 32dp start inset places the rows to the right of the header's edge.
            Column(
                modifier = androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 24.dp, end = 38.dp, bottom = 56.dp),
                verticalArrangement = Arrangement.Center,

                horizontalAlignment = Alignment.Start
            ) {

                // IntrinsicSize.Max gives this column the width of its widest row. The
                // fillMaxWidth rows inside therefore share one width instead of stretching to the
                // card edge.
                Column(
                    modifier = androidx.compose.ui.Modifier.width(IntrinsicSize.Max),
                    verticalArrangement = Arrangement.Center,

                    horizontalAlignment = Alignment.Start,
                )
                {
                    Row(
                        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically

                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.time_icon),
                            contentDescription = "",
                            modifier = androidx.compose.ui.Modifier.padding(end = 12.dp)
                        )
                        Text(
                            "Connection timer : ",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_medium)
                                ),
                            )
                        )
                        // ConnectTime is stored in milliseconds. Dividing by 60000 gives whole
                        // minutes, truncated: the default 5 × 60 × 1000 = 300000 shows "5 min",
                        // 90000 shows "1 min", and anything under 60000 shows "0 min".
                        Text(
                            text = (Prefs.getLong("ConnectTime", 5 * 60 * 1000L) / 60000).toString() + " min",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_semibold)
                                ),

                                )
                        )
                    }

                    Row(
                        modifier = androidx.compose.ui.Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically

                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.message_vector),
                            contentDescription = "",
                            modifier = androidx.compose.ui.Modifier.padding(end = 12.dp)
                        )
                        Text(
                            "Messaging  interval : ",

                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_medium)
                                ),
                            )
                        )
                        // MessageInterVal is also in milliseconds. The default 10 × 200 = 2000
                        // shows "2 seconds", and the integer division shows 1500 as "1 seconds".
                        Text(
                            text = (Prefs.getLong("MessageInterVal", 10 * 200L) / 1000).toString() + " seconds",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 14.sp,
                                fontFamily = FontFamily(
                                    Font(R.font.zoho_puvi_semibold)
                                ),

                                )
                        )
                    }
                }
            }
        }
    }
}

// Card summarising the current configuration: selected sensors with an Edit
// button, the connection timer and the messaging interval.
@Composable
fun ConfigDialogOne(
    navController: NavHostController,
    mainViewModel: DashBoardContract.DashBoardUiState
) {

    // Draws the same summary card as ConfigDialog with a darker, more transparent fill. The fill
    // colors use alpha 0.3, and the border gradient runs from alpha 0.36 to 0.60, with Clamp
    // extending the end colors beyond the gradient's bounds. The sensor text comes from
    // getEnableSensorValueOne with the dashboard state.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 40.dp, end = 40.dp)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF000016).copy(alpha = 0.3f),
                        Color(0xFF000028).copy(alpha = 0.3f),
                    ),
                    tileMode = TileMode.Decal,
                ),
                shape = RoundedCornerShape(16.dp)
            )
            .border(
                width = 1.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFF51579B).copy(alpha = 0.36f),
                        Color(0xFF1C1B33).copy(alpha = 0.60f),
                    ),
                    tileMode = TileMode.Clamp
                ),
                shape = RoundedCornerShape(16.dp)
            )

    ) {

        // A Column with no size modifier wraps its content, so the card's height follows the
        // header plus the timer rows.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp, end = 12.dp, start = 12.dp),
            ) {
                val (image, text, row, column) = createRefs()
                Image(
                    painter = painterResource(id = R.drawable.ring_mobile),
                    contentDescription = "",
                    modifier = Modifier
                        .size(40.dp)
                        .constrainAs(image) {
                            // The image's start links to the parent and its end to the Edit
                            // button, which centres it horizontally in the space before the
                            // button. Its top and bottom link to the parent, which centres it
                            // vertically in the header.
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            end.linkTo(row.start)
                            bottom.linkTo(parent.bottom)
                        }
                )

                Column(
                    modifier = Modifier.constrainAs(text) {
                        start.linkTo(image.end)
                        end.linkTo(parent.end)
                        top.linkTo(row.top)
                        bottom.linkTo(image.bottom)
                    },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Configuration Overview",
                        modifier = Modifier
                            .padding(start = 8.dp),
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(
                                Font(
                                    R.font.zoho_puvi_bold
                                )
                            ),
                        )
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 8.dp, top = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            "Selected sensors",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 10.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.zoho_puvi_bold
                                    )
                                ),
                            )
                        )
                        // The text is set at 8sp with a 16sp line height, so each wrapped line
                        // takes twice its font size in height.
                        Text(
                            text = getEnableSensorValueOne(mainViewModel),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 12.dp),
                            style = TextStyle(
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.zoho_puvi_medium
                                    )
                                ),
                                fontSize = 8.sp,
                                color = Color.White,
                                textAlign = TextAlign.Start,
                                lineHeight = 16.sp,
                                letterSpacing = 0.5.sp,
                            )
                        )
                    }
                }

                Box(
                    modifier = Modifier
                        .width(64.dp)
                        .height(24.83.dp)
                        .background(
                            color = Color.Transparent,
                            shape = RoundedCornerShape(24.dp)
                        )
                        .clickable {
                            // Each tap builds the navigation action from the nav controller and
                            // invokes it immediately.
                            ConfigDialogOneNavigateAction(navController).invoke()
                        }
                        .border(
                            width = 0.5.dp,
                            color = Color(0xFF7979F5).copy(alpha = 0.5f),
                            shape = RoundedCornerShape(24.dp)
                        )
                        .constrainAs(row) {
                            // Only top and end are linked, so the Edit button sits in the top-end
                            // corner of the header rather than being centred vertically as in
                            // ConfigDialog.
                            top.linkTo(parent.top)
                            end.linkTo(parent.end)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "Edit",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 10.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.zoho_puvi_medium
                                    )
                                ),
                            )
                        )
                        Image(
                            painter = painterResource(id = R.drawable.edit_outline),
                            contentDescription = "",
                            modifier = Modifier
                                .size(14.dp)
                                .padding(start = 4.dp)
                        )
                    }
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 32.dp,
                        top = 24.dp,
                        end = 38.dp,
                        bottom = 56.dp,
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                Column(
                    modifier = Modifier.width(IntrinsicSize.Max),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Icon tints the drawable with the given blue. ConfigDialog draws the same
                        // drawables through Image, which keeps their own colors.
                        Icon(
                            painter = painterResource(id = R.drawable.time_icon),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 12.dp),
                            tint = Color(0xFF017DDB)
                        )
                        Text(
                            "Connection timer : ", style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.zoho_puvi_medium
                                    )
                                ),
                            )
                        )
                        // Uses the same millisecond-to-minute conversion as ConfigDialog: the
                        // default 300000 ms divided by 60000 gives 5, and the truncating division
                        // shows 119999 as "1 min".
                        Text(
                            "${Prefs.getLong("ConnectTime", 5 * 60 * 1000.toLong()) / 60000} min",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.zoho_puvi_semibold
                                    )
                                ),
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.message_vector),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 12.dp),
                            tint = Color(0xFF017DDB)
                        )
                        Text(
                            "Messaging  interval : ", style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.zoho_puvi_medium
                                    )
                                ),
                            )
                        )
                        // The default 2 × 1000 = 2000 ms equals ConfigDialog's 10 × 200, so both
                        // cards show "2 seconds" when the key is unset. Stored values are
                        // truncated to whole seconds, so 999 shows "0 seconds".
                        Text(
                            "${Prefs.getLong("MessageInterVal", 2 * 1000.toLong()) / 1000} seconds",
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(
                                    Font(
                                        R.font.zoho_puvi_semibold
                                    )
                                ),
                            ),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }

            }
        }
    }
}
