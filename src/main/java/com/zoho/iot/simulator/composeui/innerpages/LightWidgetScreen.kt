/*
 * Builds the Compose pieces of a light-sensor detail page on a pale backdrop: a full-screen
 * container, a chart panel, a title row and a rounded-top panel. The value readings shown here are
 * fixed literals. The chart is the only part driven by view model state: it collects a flow from
 * MainViewModel and pushes each dataset into an embedded Android chart view. The composables share
 * no state, so a caller can combine them in any order.
 */
package com.zoho.iot.simulator.composeui.innerpages

import android.app.Activity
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
import androidx.compose.runtime.collectAsState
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
import androidx.navigation.NavHostController
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.composeui.CardMainValueText
import com.zoho.iot.simulator.ui.theme.AppTheme
import com.zoho.iot.simulator.viewmodel.MainViewModel
import com.zoho.iot.simulator.zohochart.chartUpdateDataset

@Composable
fun LightInner(navController: NavHostController, mainViewModel: MainViewModel) {
    // Casting the Compose context to Activity throws if this screen is hosted in a context that is
    // not an Activity, so it must run inside an activity's content.
    val activity = LocalContext.current as Activity
    val displayMetrics = activity.resources.displayMetrics
    // The pixel count is converted to dp using the display density, then divided by six.
    val heighted = (displayMetrics.heightPixels / displayMetrics.density / 6).dp
    val chartHeighted = (displayMetrics.heightPixels / 7).dp
    AppTheme(false) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFF1F6FB)),
            contentAlignment = Alignment.TopStart
        ) {

            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                val (topTitle, column) = createRefs()
                // Storing the constraint block as a ConstrainScope extension lambda lets it be
                // passed directly to constrainAs, pinning the reading to the parent's top-start
                // corner.
                val topTitleModifier: ConstrainScope.() -> Unit = {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                // The start padding is the dp value computed above, so the reading's left inset
                // scales with screen height. For example, 2400 pixels at density 3.0 gives 800 dp,
                // then 133.33 dp of padding.
                CardMainValueText(
                    "41.23453",
                    "m/s",
                    color = Color.White,
                    modifier = Modifier
                        .constrainAs(topTitle, topTitleModifier)
                        .padding(start = heighted)
                )

            }


        }
    }
}

@Composable
fun LightColumnBarUi(mainViewModel: MainViewModel) {
    // collectAsState with no initial value is the StateFlow overload, so the chart starts from the
    // flow's current value. Reading value here subscribes this composable to later emissions.
    val chartData = mainViewModel.getLightChartData.collectAsState().value

    // The factory creates the chart view only once. The update block runs again on recomposition,
    // which happens each time the light flow emits, and pushes the latest dataset into that
    // same view.
    AndroidView(
        factory = LightColumnBarUiFactory,
        modifier = Modifier
            .fillMaxWidth()
            .size(300.dp)
            .padding(12.dp),
        update = {
            chartUpdateDataset(chartData, it)
        }
    )
}

/**
 * Places a reading and a red-dot Live badge on one top-aligned line, at opposite ends of the full
 * width. Both texts are white, so they need a darker surface behind them to be readable.
 */
@Composable
fun LightTitleBoxUi() {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.dp)

    ) {
        val (topTitle, column) = createRefs()
        val topTitleModifier: ConstrainScope.() -> Unit = {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
        CardMainValueText(
            "41.23453",
            "m/s",
            color = Color.White,
            modifier = Modifier
                .constrainAs(topTitle, topTitleModifier)
                .padding(start = 24.dp)
        )
        Column(
            modifier = Modifier
                .constrainAs(column) {
                    top.linkTo(parent.top)
                    // The margin applies because the end is linked to the parent's end, keeping
                    // the badge 24 dp from the right edge to mirror the reading's 24 dp start
                    // padding.
                    end.linkTo(parent.end, margin = 24.dp)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.red_point),
                    contentDescription = "",
                    modifier = Modifier.padding(end = 4.dp),
                    tint = Color.Red
                )
                // The font comes from a bundled resource, so the app must ship that font file or
                // resource lookup fails.
                Text(
                    text = "Live",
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

@Composable
fun LightInnerPayload(
    modifier: Modifier, mainViewModel: MainViewModel
) {
    // The clip comes before background and border, so both are drawn inside the shape with only
    // the top two corners rounded by 24 dp. The border repeats the same shape so its outline
    // follows that clip.
    Column(
        modifier = modifier
            .fillMaxSize()
            .clip(shape = RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp))
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(-1), Color(-1)
                    )
                )
            )
            .border(
                width = 0.3.dp,
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(-1), Color(-1),
                    )
                ),
                shape = RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp)
            )
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


    }
}
