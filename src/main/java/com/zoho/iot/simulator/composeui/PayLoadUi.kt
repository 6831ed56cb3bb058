/*
 * Two full-size panel composables that frame a payload table in a column with rounded top corners
 * and a thin gradient border. PayLoadUi takes the MainViewModel and passes it to Demo_Table.
 * PayLoadUiMvi takes a DashBoardContract.DashBoardUiState and passes it to PayLoadTable. Both
 * panels use the same shape, border and alignment and differ only in background fill, the table
 * they host and the type of input.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.viewmodel.MainViewModel

@Composable
fun PayLoadUi(mainViewModel: MainViewModel) {
    // Clip comes before background and border, so the gradient fill is cut to the rounded top
    // corners instead of painting square ones.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFF2E335A),
                        Color(0xFF1C1B33)
                    )
                )
            )
            .border(
                width = 0.3F.dp,
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFF51579B),
                        Color(0xFF1C1B33)
                    )
                ),
                shape = RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Demo_Table(mainViewModel)
    }
}

/**
 * Despite its name, the parameter holds the dashboard UI state, not a view model.
 */
@Composable
 fun PayLoadUiMvi(mainViewModel : DashBoardContract.DashBoardUiState) {
    // Both gradient stops use the same colour, so the background is in effect a solid fill.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFF000016),
                        Color(0xFF000016)
                    )
                )
            )
            .border(
                width = 0.3F.dp,
                brush = Brush.verticalGradient(
                    listOf(
                        Color(0xFF51579B),
                        Color(0xFF1C1B33)
                    )
                ),
                shape = RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PayLoadTable(mainViewModel)
    }
}
