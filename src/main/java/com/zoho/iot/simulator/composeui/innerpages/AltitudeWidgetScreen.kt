/*
 * Builds the altitude detail screen in Jetpack Compose. AltitudeInner places a tips box and a menu
 * at the top, then a headline area and a white rounded panel that fill the rest. Every piece reads
 * from the same DashBoardContract.DashBoardUiState passed down unchanged, and user actions go back
 * only through the onAction callback. TitleBoxUi shows the current elevation in metres with a
 * percentage badge and a red Live marker, while InnerPayload hosts the altitude table. ColumnBarUi
 * wraps a view-based chart in AndroidView, building it through AltitudeColumnBarFactory and
 * pushing altitudeDataset into it from the update callback.
 */
package com.zoho.iot.simulator.composeui.innerpages

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.composeui.Altitude_Inner_Table
import com.zoho.iot.simulator.composeui.CardMainValueText
import com.zoho.iot.simulator.composeui.PercentageBox
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.ui.theme.AppTheme
import com.zoho.iot.simulator.zohochart.chartUpdateDataset

@Composable
fun AltitudeInner(
    dashBoardUiState: DashBoardContract.DashBoardUiState,
    onAction: (DashBoardContract.Event) -> Unit
) {
    // The cast requires the composition to be hosted with an Activity context; any other context
    // type makes it throw ClassCastException.
    val mContext = LocalContext.current as Activity
    val mContentResolver = mContext.resources
    val displayMatrix = mContentResolver.displayMetrics
    AppTheme {
        // Keying remember on onAction keeps one lambda instance across recompositions, so
        // BackHandler gets a new callback only when the caller passes a different onAction.
        val onBackAction = remember(onAction) {
            {
                onAction(DashBoardContract.Event.NavigateToUp)
            }
        }
        // While this screen is composed, system back is intercepted and sent as NavigateToUp
        // instead of the activity's default back behaviour.
        BackHandler(onBack = onBackAction)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF1F6FB)),
            contentAlignment = Alignment.TopStart
        ) {
            // the contentView
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                // Tips and menu both pin to the parent top, on opposite sides, and the main area
                // is laid out below them.
                val (tips, menu, main) = createRefs()
                TipsBox(Modifier.constrainAs(tips) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                })
                // The menu gets the entry at index 8 of widgetNames, so that list must hold at
                // least nine names or this throws IndexOutOfBoundsException.
                MenuBox(
                    Modifier.constrainAs(menu) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                    onAction,
                    dashBoardUiState.widgetNames[8]
                )
                Box(
                    Modifier.constrainAs(main) {
                        // Main hangs from the bottom of the tips box, not the menu, and links to
                        // the parent bottom so it takes the remaining height.
                        top.linkTo(tips.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The inner layout splits the main area into the headline at the top and the
                    // payload panel beneath it.
                    ConstraintLayout(Modifier.fillMaxSize()) {
                        val (title, mainBox) = createRefs()
                        Box(Modifier.constrainAs(title) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }) {
                            TitleBoxUi(dashBoardUiState)
                        }
                        // Linking the top to the title's bottom and the bottom to the parent lets
                        // the panel stretch over whatever height the headline leaves.
                        InnerPayload(Modifier.constrainAs(mainBox) {
                            top.linkTo(title.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                        }, dashBoardUiState)
                    }
                }

            }
        }
    }
}


/**
 * @param dashBoardUiState The Data To Show In The Screen
 */
@Composable
fun ColumnBarUi(dashBoardUiState: DashBoardContract.DashBoardUiState) {
    val mDataSet = dashBoardUiState.altitudeDataset
    // The factory creates the chart view, and update calls chartUpdateDataset with the dataset
    // captured above, so new state reaches the existing view without rebuilding it.
    AndroidView(
        factory = AltitudeColumnBarFactory,
        modifier = Modifier
            .fillMaxWidth()
            .size(300.dp)
            .padding(12.dp),
        update = { chartView ->
            chartUpdateDataset(mDataSet, chartView)
        }
    )
}

/**
 * @param dashBoardUiState The Data To Show In The Screen
 */
@Composable
fun TitleBoxUi(dashBoardUiState: DashBoardContract.DashBoardUiState) {
    val timeBased = dashBoardUiState.telemetryDataTimeBased
    ConstraintLayout(modifier = Modifier.fillMaxWidth().padding()) {
        val (title, live, percentage) = createRefs()
        // Elevation is rendered through toString with a fixed "m" unit, 16dp below the top and
        // inset 24dp from the start.
        CardMainValueText(
            value = timeBased.elevation.toString(),
            unit = "m",
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(parent.top, 16.dp)
                    start.linkTo(parent.start)
                }
                .padding(start = 24.dp), color = Color.White
        )
        PercentageBox(
            Modifier.constrainAs(percentage) {
                // Equal 8dp margins to the title's top and bottom centre the badge vertically on
                // the value text, 16dp past its end.
                top.linkTo(title.top, margin = 8.dp)
                bottom.linkTo(title.bottom, margin = 8.dp)
                start.linkTo(title.end, margin = 16.dp)
            },
            timeBased.altitudePercentage,
            timeBased.altitudeIcon
        )
        Column(
            modifier = Modifier
                .constrainAs(live) {
                    // The Live column anchors on its own to the top end, 24dp in, so it does not
                    // move with the value's width.
                    top.linkTo(parent.top, 16.dp)
                    end.linkTo(parent.end, margin = 24.dp)
                }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.red_point),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 4.dp),
                    tint = Color.Red
                )
                val myFontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                Text(
                    text = "Live", style = TextStyle(
                        color = Color.White, fontSize = 14.sp, fontFamily = myFontFamily
                    )
                )
            }
        }
    }

}

@Composable
fun InnerPayload(modifier: Modifier, dashBoardUiState: DashBoardContract.DashBoardUiState) {
    val strokeWidth = 0.3.dp
    // Clipping before background and border makes both follow the 24dp rounded top corners. Both
    // gradients have two white stops, so the panel and its 0.3dp edge are solid white.
    Column(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(
                brush = Brush.verticalGradient(
                    listOf(Color.White, Color.White)
                )
            )
            .border(
                strokeWidth,
                brush = Brush.verticalGradient(listOf(Color.White, Color.White)),
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The panel's content is just the altitude table, centred horizontally and drawn from the
        // same UI state.
        Altitude_Inner_Table(dashBoardUiState)
    }
}
