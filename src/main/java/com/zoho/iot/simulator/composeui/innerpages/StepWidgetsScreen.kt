/*
 * Builds the step-count detail screen from a single DashBoardUiState, routing the back gesture out
 * through the onAction callback as an event. StepsInner lays out a header column over a rounded
 * content sheet: the header column holds StepsTitleBoxUi (value, percentage change and a live
 * marker) and StepsColumnBarUi, a chart in an Android view that receives the step dataset on each
 * update. StepsInnerPayload fills the space below the header and hosts the steps table.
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
import androidx.constraintlayout.compose.Dimension
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.composeui.CardMainValueText
import com.zoho.iot.simulator.composeui.PercentageBox
import com.zoho.iot.simulator.composeui.Steps_Inner_Table
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.ui.theme.AppTheme
import com.zoho.iot.simulator.zohochart.chartUpdateDataset

@Composable
fun StepsInner(dashBoardUiState: DashBoardContract.DashBoardUiState,onAction:(DashBoardContract.Event) -> Unit) {
    val context = LocalContext.current
    // Requires the composition to be hosted directly in an Activity, since the cast throws if
    // LocalContext is any other Context.
    val configuration = (context as Activity).resources.displayMetrics
    val height = (configuration.heightPixels / 6).dp
    val topheight = (configuration.heightPixels / 7).dp

    AppTheme(false) {
        // Intercepts the system back press so the caller decides navigation through the
        // OnBackPressed event.
        BackHandler(onBack = { onAction(DashBoardContract.Event.OnBackPressed) })
        Box(
            Modifier.fillMaxSize().background(Color(0xFFF1F6FB)),
            contentAlignment = Alignment.TopStart
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val (titleBox, payload) = createRefs()
                // The header column is pinned to the top and both sides, and its measured bottom
                // edge is the anchor for the payload below.
                Column(Modifier.constrainAs(titleBox) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }) {
                    StepsTitleBoxUi(dashBoardUiState)
                    StepsColumnBarUi(dashBoardUiState)
                }
                // Linking the top to the header and the bottom to the parent, with
                // fillToConstraints height, makes the payload take exactly the leftover vertical
                // space.
                StepsInnerPayload(Modifier.constrainAs(payload) {
                    top.linkTo(titleBox.bottom)
                    bottom.linkTo(parent.bottom)
                    this.height = Dimension.fillToConstraints
                }, dashBoardUiState)
            }
        }
    }
}

@Composable
fun StepsColumnBarUi(dashBoardUiState: DashBoardContract.DashBoardUiState){
    val stepDataset = dashBoardUiState.stepDataset
    AndroidView(factory = StepsColumnBarUiFactory,
        modifier = Modifier
            .fillMaxWidth()
            .size(300.dp)
            .padding(12.dp),
        update = {
            chartUpdateDataset(stepDataset,it)
    })
}

@Composable
fun StepsTitleBoxUi(dashBoardUiState: DashBoardContract.DashBoardUiState) {
    val telemetryDateTimeBased = dashBoardUiState.telemetryDataTimeBased
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (topTitle,live,topPercentage) = createRefs()
        CardMainValueText(telemetryDateTimeBased.steps, "steps",
            Modifier.constrainAs(topTitle) {
                top.linkTo(parent.top, margin = 24.dp)
                start.linkTo(parent.start)
                width = Dimension.fillToConstraints
            }.padding(start = 24.dp),Color.White)
        // Anchored to the title's bottom rather than the parent, so it moves down when the value
        // text grows taller.
        PercentageBox(Modifier.constrainAs(topPercentage) {
            top.linkTo(topTitle.bottom, margin = 8.dp)
            end.linkTo(parent.end)
        },telemetryDateTimeBased.stepsPercentage,telemetryDateTimeBased.stepsIcon)

        Column(modifier = Modifier.constrainAs(live) {
            top.linkTo(parent.top, margin = 24.dp)
            end.linkTo(parent.end)
        }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                // An empty contentDescription marks the dot as decorative; the "Live" text beside
                // it carries the meaning.
                Icon(painter = painterResource(id = R.drawable.red_point), contentDescription = "",
                    modifier = Modifier
                        .padding(end = 4.dp),
                    tint = Color.Red)

                Text("Live", style = TextStyle(Color.White, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.zoho_puvi_medium))))
            }
        }
    }
}

@Composable
fun StepsInnerPayload(modifier: Modifier, dashBoardUiState: DashBoardContract.DashBoardUiState) {
    // The clip comes before the background, so the fill follows the 24dp top corners, and the
    // border repeats the same shape to trace that edge.
    Column(
        modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
            .background(Brush.verticalGradient(listOf(Color.White, Color.White)))
            .border(
                0.3.dp,
                Brush.verticalGradient(listOf(Color.White, Color.White)),
                RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
            ),
        Arrangement.Top,
        Alignment.CenterHorizontally)
    {
        Steps_Inner_Table(dashBoardUiState)
    }
}
