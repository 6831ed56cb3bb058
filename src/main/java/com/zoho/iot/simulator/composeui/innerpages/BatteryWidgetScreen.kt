/*
 * Builds a battery detail screen in Compose from a blue title card, a white panel filling the
 * remaining height, and a chart card placed over both, all positioned with ConstraintLayout
 * references. The chart card wraps a classic Android chart view through AndroidView:
 * BatteryColumnBarContainerFactory creates it, and chartUpdateDataset refills it whenever the view
 * model's battery chart flow emits. The title card shows a fixed reading beside a "Live" marker.
 */
package com.zoho.iot.simulator.composeui.innerpages

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.composeui.CardMainValueText
import com.zoho.iot.simulator.ui.theme.AppTheme
import com.zoho.iot.simulator.viewmodel.MainViewModel
import com.zoho.iot.simulator.zohochart.chartUpdateDataset

@Composable
fun BatteryInner(
    navController: NavHostController, mainViewModel: MainViewModel
) {

    val context = LocalContext.current
    // The cast requires this composable to run inside an Activity context; any other context type
    // throws a ClassCastException here.
    val displayMetrics = (context as Activity).resources.displayMetrics
    val heighted = (displayMetrics.heightPixels / 6).dp
    val Chartheighted = (displayMetrics.heightPixels / 7).dp
    AppTheme{
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF1F6FB)),contentAlignment = Alignment.TopStart) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {

                // Three references link the title card, the panel and the chart card, so their
                // positions depend on each other rather than on call order.
                val (topTitleRef,columnRef, barRef) = createRefs()


                Box(modifier = Modifier
                    .constrainAs(topTitleRef) {
                        top.linkTo(parent.top, margin = (-64).dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // fillToConstraints stretches the title card across the full width between
                        // the parent's start and end.
                        width = Dimension.fillToConstraints

                    }.background(Color(0xFF536AE8), shape = RoundedCornerShape(24.dp)), contentAlignment = Alignment.CenterStart,
                ) {

                    BatteryTitleBoxUi()

                }


                BatteryInnerPayload(
                    modifier = Modifier
                        .constrainAs(columnRef) {
                            top.linkTo(topTitleRef.bottom, margin = -24.dp)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // fillToConstraints makes the panel's height run from its top anchor
                            // under the title card down to the parent's bottom.
                            height = Dimension.fillToConstraints
                        }
                        .padding(bottom = 0.dp), mainViewModel = mainViewModel

                )

                // Declared after the panel, so Compose draws this chart card on top of it. Its top
                // sits 14.dp below the title card, and its sides are inset 14.dp inside the title
                // card's edges.
                Box(modifier = Modifier
                    .padding(top = 20.dp, start = 20.dp, end = 20.dp)
                    .fillMaxHeight()
                    .constrainAs(barRef) {
                        top.linkTo(topTitleRef.bottom, margin = 14.dp)
                        start.linkTo(topTitleRef.start, margin = 14.dp)
                        end.linkTo(topTitleRef.end, margin = 14.dp)

                    }
                    .clip(RoundedCornerShape(24.dp))
                    .background(Brush.verticalGradient(listOf(Color.White, Color.White)))
                    .border(0.3F.dp, Brush.verticalGradient(listOf(Color.White, Color.White)), shape = RoundedCornerShape(24.dp)), contentAlignment = Alignment.Center) {

                    // The chart reads the same view model as the panel, so both follow one shared
                    // battery data source.
                    BatteryColumnBarUi(mainViewModel)
                }


            }
        }
    }






}
@Composable
fun BatteryColumnBarUi(mainViewModel: MainViewModel) {
    // collectAsState recomposes this function on every emission, which makes AndroidView run its
    // update lambda again with the new response.
    val response by mainViewModel.getBatteryChartData.collectAsState()


    // The factory creates the chart view once for this composition slot, and update runs after
    // creation and on each recomposition. size(300.dp) follows fillMaxWidth, so the width stays
    // pinned to the full available width and only the height becomes 300.dp, with 12.dp of padding
    // inside it.
    AndroidView(
        factory = BatteryColumnBarContainerFactory,
        modifier = Modifier
            .fillMaxWidth()
            .size(300.dp)
            .padding(12.dp) ,
        update = { chartView ->
            chartUpdateDataset(response, chartView)
        }
    )

}



@Composable
fun BatteryTitleBoxUi() {

    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 14.dp)) {


        val (mainValRef,columnRef) = createRefs()



        // The main value and unit are literals, so this card shows the same reading whatever the
        // view model holds.
        CardMainValueText(value = "41.23453", unit = "m/s",modifier = Modifier.constrainAs(mainValRef) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
            width = Dimension.wrapContent
        }
            .padding(start = 24.dp), color = Color.White)

        Column(modifier =
        Modifier
            .constrainAs(columnRef) {
                top.linkTo(parent.top)
                // The status column starts 30.dp after the main value's end and stops 30.dp before
                // the parent's end, so it takes the space left over beside the value.
                start.linkTo(mainValRef.end, margin = 30.dp)
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end, margin = 30.dp)

            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Icon(
                    painter = painterResource(id = R.drawable.red_point),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 4.dp),
                    tint = Color.Red
                
                )

                // The label uses the app's bundled medium font resource instead of the theme's
                // typography.
                Text(text = "Live", style = TextStyle(color = Color.White, fontSize = 14.sp, fontFamily = FontFamily(
                    Font(
                        R.font.zoho_puvi_medium)
                )))

            }


        }
    }

}




/**
 * The caller's modifier comes first, so its constraint placement is applied before the fill, clip,
 * background and border added here.
 */
@Composable
fun BatteryInnerPayload(modifier: Modifier, mainViewModel: MainViewModel) {

    // Both gradient stops are white, so the background and border brushes render as solid white.
    // The clip and the border share the same shape, rounded only at the top, so the corners line
    // up.
    Column(
        modifier = modifier
            .fillMaxSize()
            .clip(shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomStart = 0.dp, bottomEnd = 0.dp))
            .background(Brush.verticalGradient(listOf(
                Color.White,
                Color.White
            )))
            .border(0.3F.dp, Brush.verticalGradient(listOf(
                Color.White,
                Color.White
            )), shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp, bottomStart = 0.dp, bottomEnd = 0.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {


    }


}
