/*
 * Builds the pressure detail page in Compose. PressureInner sets the theme, handles the back press
 * and opens a full-screen ConstraintLayout, then hands its scope to pressureInnerConstraints. That
 * function stacks a menu box, a title row with the current reading and connection state, a column
 * chart and a readings table. Every section reads the same DashBoardUiState, and user actions
 * leave only through onAction as DashBoardContract events. The chart is a classic Android View
 * hosted in AndroidView and fed by chartUpdateDataset.
 */
package com.zoho.iot.simulator.composeui.innerpages

import android.app.Activity
import android.util.Log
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
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.composeui.CardMainValueText
import com.zoho.iot.simulator.composeui.PercentageBox
import com.zoho.iot.simulator.composeui.Pressure_Inner_Table
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract.PageSwitcher.Pressure
import com.zoho.iot.simulator.ui.theme.AppTheme
import com.zoho.iot.simulator.zohochart.chartUpdateDataset

// ─────────────────────────────────────────────────────────────────────────────
// PRESSURE INNER CHART UI
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun PressureInner(
    dashBoardUiState: DashBoardContract.DashBoardUiState,
    onAction: (DashBoardContract.Event) -> Unit
) {
    val context = LocalContext.current
    // The composition's context must itself be an Activity; any other Context, such as a wrapper,
    // makes this cast throw ClassCastException.
    val activity = context as Activity
    val displayMetrics = activity.resources.displayMetrics

    AppTheme {
        // While this screen is composed, the system back press is taken from the default handling
        // and sent as OnScreenClickForInnerChartScreen with Pressure, so the dashboard's event
        // handler decides what back does here.
        BackHandler {
            onAction(DashBoardContract.Event.OnScreenClickForInnerChartScreen(selectedMenu = Pressure))
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF1F6FB)),
            contentAlignment = Alignment.TopStart
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxSize()
            ) {
                // Passes the ConstraintLayoutScope receiver so the helper can create its refs
                // inside this same layout.
                pressureInnerConstraints(this, dashBoardUiState, onAction)
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// PRESSURE COLUMN BAR UI
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun PressureColumnBarUi(
    dashBoardUiState: DashBoardContract.DashBoardUiState
) {
    val pressureDataset = dashBoardUiState.pressureDataset

    // The factory builds the chart view once. The update block runs after that and again on
    // recompositions where pressureDataset has changed, pushing the new data into the existing
    // view. fillMaxWidth fixes the width, so size(280.dp) only sets the height: in a 360dp slot
    // the view is 360 by 280, and 12dp padding leaves 336 by 256 for the chart.
    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .size(280.dp)
            .padding(12.dp),
        factory = PressureColumnBarUiContainer,
        update = { view ->
            chartUpdateDataset(pressureDataset, view)
        }
    )
}

// ─────────────────────────────────────────────────────────────────────────────
// PRESSURE TITLE BOX UI
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun PressureTitleBoxUi(dashBoardUiState: DashBoardContract.DashBoardUiState) {
    // Shown when the device is connected; otherwise the literal Offline is shown.
    val liveStatus = "Live"
    val telemetryDataTimeBased = dashBoardUiState.telemetryDataTimeBased
    ConstraintLayout(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Three refs in this layout: the main value, the status column and the percentage box.
        val (nameRef, columnRef, dotRef) = createRefs()

        val topTitleModifier: ConstrainScope.() -> Unit = {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }

        // The pressure number is turned into text with toString, and the unit hPa is passed
        // separately. It is pinned to the parent's top start, with a 24dp start inset.
        CardMainValueText(value = telemetryDataTimeBased.pressure.toString(), unit = "hPa", modifier = Modifier
            .constrainAs(nameRef, topTitleModifier)
            .padding(start = 24.dp), color = Color.White)

        // Percentage box is placed relative to the main value text
        val topPercentageModifier: ConstrainScope.() -> Unit = remember(nameRef) {
            {
                // remember is keyed on nameRef, so this lambda is rebuilt only when that ref
                // changes, not on every recomposition.
                top.linkTo(nameRef.bottom)
                start.linkTo(nameRef.start)
            }
        }

        // Text and icon come straight from telemetryDataTimeBased, so this box shows whatever
        // percentage and icon the state already holds.
        PercentageBox(modifier = Modifier
            .padding(vertical = 0.dp)
            .constrainAs(dotRef, topPercentageModifier), text = telemetryDataTimeBased.pressurePercentage, icon = telemetryDataTimeBased.pressureIcon)

        Column(
            modifier = Modifier.constrainAs(columnRef) {
                // Pinned to top end, the status sits across from the value at the same top edge.
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val isDeviceConnected = dashBoardUiState.isDeviceConnected
            Log.e("DEBUG", "$isDeviceConnected")
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.red_point),
                    contentDescription = "",
                    tint = Color.Red,
                    modifier = Modifier.padding(end = 4.dp)
                )
                // The red dot is drawn in both cases; only the label switches between liveStatus
                // and Offline.
                if (isDeviceConnected) {
                    Text(
                        text = liveStatus,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                        )
                    )
                } else if (!isDeviceConnected) {
                    Text(
                        text = "Offline",
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))
                        )
                    )
                }
            }
        }
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// PRESSURE INNER PAYLOAD
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun PressureInnerPayload(modifier: Modifier, dashBoardUiState: DashBoardContract.DashBoardUiState) {
    // clip comes before background and border, so the white fill and the 0.3dp edge both follow
    // the shape with 24dp rounded top corners while the bottom corners stay square. Both gradients
    // list the same colour twice, so they render as flat white.
    Column(
        modifier = modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(Color(0xffffffff), Color(0xffffffff))
                )
            )
            .border(
                width = 0.3.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(Color(0xffffffff), Color(0xffffffff))
                ),
                shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The table gets the whole UI state and picks its own rows from it.
        Pressure_Inner_Table(dashBoardUiState = dashBoardUiState)
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// PRESSURE INNER LAYOUT
// ─────────────────────────────────────────────────────────────────────────────

// The page under PressureInner's ConstraintLayout: the menu on top, and below it the current value,
// the column chart and the readings table.
@Composable
fun pressureInnerConstraints(
    scope: ConstraintLayoutScope,
    dashBoardUiState: DashBoardContract.DashBoardUiState,
    onAction: (DashBoardContract.Event) -> Unit
) = with(scope) {
    // Two refs in the outer scope: the menu strip and the box holding all remaining content.
    val (tabBox, mainBox) = createRefs()
    Box(Modifier.constrainAs(tabBox, PressureInnerFillWidthConstraints), contentAlignment = Alignment.TopEnd) {
        // MenuBox gets the title Pressure and PressureInnerHomeActionOne(onAction), so its clicks
        // also go out through the same onAction callback.
        MenuBox(Modifier, onAction, "Pressure", PressureInnerHomeActionOne(onAction))
    }
    // The constraint factory receives tabBox, so where this content box goes depends on the menu
    // box's ref.
    Box(Modifier.constrainAs(mainBox, PressureInnerBelowTabConstraints(tabBox))) {
        // A nested ConstraintLayout has its own refs. Each section's constraint factory is handed
        // the previous section's ref, chaining title, chart and payload.
        ConstraintLayout(Modifier.fillMaxSize()) {
            val (titleBox, chartBox, payloadBox) = createRefs()
            Box(Modifier.constrainAs(titleBox, PressureInnerTopMarginConstraints)) {
                PressureTitleBoxUi(dashBoardUiState)
            }
            Box(Modifier.constrainAs(chartBox, PressureInnerBelowTitleConstraints(titleBox))) {
                PressureColumnBarUi(dashBoardUiState)
            }
            // The payload takes the constrained Modifier as a parameter instead of being wrapped
            // in a Box, so constrainAs sits at the head of its chain before fillMaxSize and clip
            // are applied.
            PressureInnerPayload(Modifier.constrainAs(payloadBox, PressureInnerBelowChartConstraints(chartBox)), dashBoardUiState)
        }
    }
}
