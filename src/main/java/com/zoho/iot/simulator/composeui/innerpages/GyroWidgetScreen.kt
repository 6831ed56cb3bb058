/*
 * Builds the gyroscope detail page from dashBoardUiState with the same bar, title, chart and table
 * stack as the accelerometer page, reusing its XyzTitle and InnerTablePanel. It differs in the
 * gyro fields shown in the title, the gyroDataset fed to the chart, the gyro table, and its own
 * constraint objects and home handler.
 */
package com.zoho.iot.simulator.composeui.innerpages

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.zoho.iot.simulator.composeui.Gyro_Inner_Table
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.ui.theme.AppTheme
import com.zoho.iot.simulator.zohochart.multiChartUpdateDataset

// The gyroscope page, laid out like the accelerometer page. System back returns to the overview.
@Composable
fun GyroInner(
    dashBoardUiState: DashBoardContract.DashBoardUiState,
    onAction: (DashBoardContract.Event) -> Unit
) {
    AppTheme {
        // System back becomes a NavigateToUp event while this page is shown, in place of the
        // default back.
        BackHandler { onAction(DashBoardContract.Event.NavigateToUp) }
        Box(Modifier.fillMaxSize().background(Color(0xFFF1F6FB)), contentAlignment = Alignment.TopStart) {
            ConstraintLayout(Modifier.fillMaxSize()) {
                val (tabBox, mainBox) = createRefs()
                Box(Modifier.fillMaxWidth().constrainAs(tabBox, GyroInnerParentConstraintsA)) {
                    TipsBox(Modifier.align(Alignment.TopStart))
                    // GyroHomeClick wraps onAction to give the menu its home handler.
                    MenuBox(Modifier.align(Alignment.TopEnd), onAction, "Gyroscope", GyroHomeClick(onAction))
                }
                Box(Modifier.constrainAs(mainBox, GyroInnerBelowTabConstraints(tabBox))) {
                    ConstraintLayout(Modifier.fillMaxSize()) {
                        val (titleBox, chartBox, payloadBox) = createRefs()
                        // Unlike the accelerometer title, this one adds 12dp of top padding after
                        // the constraint, which pushes the text down inside its slot; x "0.01"
                        // shows as "X 0.01" and so on.
                        XyzTitle(Modifier.constrainAs(titleBox, GyroInnerParentConstraintsB).padding(top = 12.dp), dashBoardUiState.telemetryDataTimeBased.let {
                            "X ${it.gyro_x}   Y ${it.gyro_y}   Z ${it.gyro_z}"
                        })
                        // The view is created once by the factory. update pushes gyroDataset into
                        // it on each recomposition that reads new state.
                        AndroidView(
                            factory = GyroColumnBarUiFactory,
                            modifier = Modifier.constrainAs(chartBox, GyroInnerBelowTitleConstraints(titleBox)).fillMaxWidth().size(280.dp).padding(12.dp),
                            update = { multiChartUpdateDataset(dashBoardUiState.gyroDataset, it) }
                        )
                        // Gyro_Inner_Table draws its rows inside the shared white panel.
                        InnerTablePanel(Modifier.constrainAs(payloadBox, GyroInnerBelowChartConstraints(chartBox))) {
                            Gyro_Inner_Table(dashBoardUiState)
                        }
                    }
                }
            }
        }
    }
}
