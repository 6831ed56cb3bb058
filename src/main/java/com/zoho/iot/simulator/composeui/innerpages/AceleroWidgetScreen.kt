/*
 * Builds the accelerometer detail page from dashBoardUiState and sends user events back through
 * onAction. An outer ConstraintLayout stacks the tips and menu bar over a main area. An inner one
 * stacks the current-reading title, an AndroidView chart and the table panel, each constrained
 * below the one before. XyzTitle and InnerTablePanel are shared with the gyroscope page.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.composeui.Acelero_Inner_Table
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.ui.theme.AppTheme
import com.zoho.iot.simulator.zohochart.multiChartUpdateDataset

// The accelerometer page: the menu on top, then the current x/y/z, the three-bar chart and the
// readings table. System back returns to the overview.
@Composable
fun AcceleroInner(
    dashBoardUiState: DashBoardContract.DashBoardUiState,
    onAction: (DashBoardContract.Event) -> Unit
) {
    AppTheme {
        // While this page is composed, BackHandler takes the system back press and turns it into a
        // NavigateToUp event instead of the default back.
        BackHandler { onAction(DashBoardContract.Event.NavigateToUp) }
        // The light background fills the screen behind both the bar and the content.
        Box(Modifier.fillMaxSize().background(Color(0xFFF1F6FB)), contentAlignment = Alignment.TopStart) {
            ConstraintLayout(Modifier.fillMaxSize()) {
                // tabBox is the top bar; mainBox is everything beneath it.
                val (tabBox, mainBox) = createRefs()
                Box(Modifier.fillMaxWidth().constrainAs(tabBox, AceleroFullWidthConstraints)) {
                    TipsBox(Modifier.align(Alignment.TopStart))
                    // The page title is passed to the menu, and AceleroHomeStateActionInTab wraps
                    // onAction to make the menu's home handler.
                    MenuBox(Modifier.align(Alignment.TopEnd), onAction, "Accelerometer", AceleroHomeStateActionInTab(onAction))
                }
                // mainBox is constrained below tabBox, so the bar's height decides where the
                // content starts.
                Box(Modifier.constrainAs(mainBox, AceleroBelowTabConstraints(tabBox))) {
                    ConstraintLayout(Modifier.fillMaxSize()) {
                        val (titleBox, chartBox, payloadBox) = createRefs()
                        // Uses the latest time-based reading: x "0.1", y "9.8" and z "0.3" give "X
                        // 0.1   Y 9.8   Z 0.3", with three spaces between axes.
                        XyzTitle(Modifier.constrainAs(titleBox, AceleroTopMarginConstraints), dashBoardUiState.telemetryDataTimeBased.let {
                            "X ${it.accelerometer_x}   Y ${it.accelerometer_y}   Z ${it.accelerometer_z}"
                        })
                        // factory runs once to create the chart view. update runs after that and
                        // on each recomposition that reads new state, pushing the current
                        // accelerometerDataset into the view through multiChartUpdateDataset.
                        AndroidView(
                            factory = AceleroColumnBarFactory,
                            modifier = Modifier.constrainAs(chartBox, AceleroBelowTitleConstraints(titleBox)).fillMaxWidth().size(280.dp).padding(12.dp),
                            update = { multiChartUpdateDataset(dashBoardUiState.accelerometerDataset, it) }
                        )
                        // The panel fills the space under the chart and gives the table its white,
                        // rounded backing.
                        InnerTablePanel(Modifier.constrainAs(payloadBox, AceleroBelowChartConstraints(chartBox))) {
                            Acelero_Inner_Table(dashBoardUiState)
                        }
                    }
                }
            }
        }
    }
}

// The current reading of a three-axis sensor, one line.
@Composable
internal fun XyzTitle(modifier: Modifier, text: String) {
    // The 24dp horizontal padding comes after the caller's modifier, so the inset applies inside
    // the constrained spot.
    Text(
        text = text,
        modifier = modifier.padding(horizontal = 24.dp),
        style = TextStyle(color = Color.Black, fontSize = 16.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)))
    )
}

// The white panel with rounded top corners that holds a detail page's table.
@Composable
internal fun InnerTablePanel(modifier: Modifier, content: @Composable () -> Unit) {
    // Clip comes before background, so the white fill gets the 24dp rounded top corners while the
    // bottom corners stay square.
    Column(
        modifier.fillMaxSize().clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)).background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}
