package com.zoho.iot.simulator.composeui

import android.app.Activity
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.ui.theme.AppTheme
import com.zoho.iot.simulator.viewmodel.permissionViewmodel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SensorConfigPage(navController: NavHostController, mainViewModel: permissionViewmodel) {
    val context = LocalContext.current
    // This cast throws unless the hosting context is an Activity.
    val activity = LocalContext.current as Activity
    val coroutineScope = rememberCoroutineScope()
    // The page count comes from a lambda, so the pager reads it again instead of fixing it at
    // creation.
    val pagerState =
        rememberPagerState(
            initialPage = 0,
            initialPageOffsetFraction = 0f,
            pageCount = { sensorConfigurationPagerState1 },
        )
    // Kept across recompositions; the dialog's dismiss callback sets it back to false.
    var isShowDialog by remember {
        mutableStateOf(false)
    }
    AppTheme(false) {
        if (isShowDialog) {
            CommanDialogThree(
                null,
                "Kindly choose atleast one sensor",
                dismisssetIsShowDialog = { isShowDialog = false })
        }

        val infiniteTransition = rememberInfiniteTransition(label = "")
        // One full 360° turn every 20 seconds, restarting from 0 each cycle.
        val rotation by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 20000, easing = FastOutLinearInEasing),
            ), label = ""
        )
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            ConstraintLayout(Modifier
                .fillMaxSize()
                .background(Color.Transparent)) {
                val (
                    row0,
                    spacer1,
                    tabsRow,
                    tabsRowHorizontalPager,
                    backPressDialogConstraintLayout,
                    snackBar,

                    ) = createRefs()
            }
        }
    }
}

@Composable
fun Modifier.verticalScrollbar(
    state: ScrollState,
    width: Dp = 3.dp,
    color: Color = Color.LightGray
): Modifier {

    val alpha by animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(
            durationMillis = 400,
            delayMillis = if (state.isScrollInProgress) 0 else 700
        )
    )

    return this.then(
        Modifier.drawWithContent {
            // Content is drawn first so the thumb paints on top of it.
            drawContent()
            val viewportHeight = state.viewportSize.toFloat()

            // Thumb height follows the visible fraction of the content, at least 10dp
            val scrollbarHeight = ((viewportHeight / (state.maxValue + viewportHeight)) * viewportHeight)
                .coerceIn(10.dp.toPx()..viewportHeight)
            // The thumb moves over the track left below it, in proportion to how far the content
            // is scrolled. For example, with a viewport of 800 px and maxValue 600, the thumb is
            // about 457 px tall; at value 300 it sits about 171 px from the top.
            val scrollbarOffsetY = (state.value.toFloat() / state.maxValue) *
                    (viewportHeight - scrollbarHeight)

            // A radius of half the width gives the thumb fully rounded ends.
            val cornerRadius = CornerRadius(width.toPx() / 2, width.toPx() / 2)

            // The thumb is pinned to the right edge, inset by its own width.
            drawRoundRect(
                color = color,
                topLeft = Offset(size.width - width.toPx(), scrollbarOffsetY),
                size = Size(width.toPx(), scrollbarHeight),
                cornerRadius = cornerRadius,
                alpha = alpha
            )
        }
    )
}
