/*
 * Builds the dashboard overview as a scrolling column of seven fixed sensor cards, in two forms
 * that share the same layout. OverViewUi reads telemetry and location from MainViewModel and
 * navigates itself through a NavHostController. OverViewMviUi renders a DashBoardContract UI state
 * and reports card taps as GotoDetailsPage events through onAction. Both keep a LazyListState and
 * pass onSwipe a flag that is true while the first item (the map card) is still the first visible
 * one. Opening a detail view is gated per card by a Prefs boolean that defaults to true, and the
 * pressure card also needs a non-null barometer.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.composeui.navigator.Screens
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.viewmodel.MainViewModel

/**
 * Renders the overview straight from MainViewModel; taps that pass their checks navigate to a
 * Screens route with the given controller, and onSwipe receives the top-of-list flag on each
 * recomposition.
 */
@Composable
fun OverViewUi(
    mainViewModel: MainViewModel,
    navController: NavHostController,
    onSwipe:(Boolean)->Unit,
) {
    val context = LocalContext.current
    // The cast throws ClassCastException when the composition's context is not an Activity, so
    // this composable has to be hosted inside an Activity's content.
    val activity = (context as Activity)
    // These are plain reads of the current values taken at the start of composition; the branch
    // below replaces them with collected values whenever no scroll is running, so they only stand
    // while a scroll is in progress.
    var response = mainViewModel.showTelemetryData.value
    var mapResponse = mainViewModel.isLocationCall.value

    val state = rememberLazyListState()
    // derivedStateOf turns the scroll index into a Boolean, so readers of isCollapsed are only
    // invalidated when the list crosses between item 0 and a later item, not on every scrolled
    // pixel; firstVisibleItemIndex 0 gives false, while 1 or 2 gives true.
    val isCollapsed by remember { derivedStateOf { (state.firstVisibleItemIndex > 0) } }
    // onSwipe runs during composition on every recomposition, not only when the flag changes, so
    // the callback receives repeated identical values: false once the map card is no longer the
    // first visible item, true while it is.
    if(isCollapsed){
        onSwipe(false)
        }
    else
      {
         onSwipe(true)
      }

    // Telemetry values are only collected while the list is not being scrolled
    if (state.isScrollInProgress) {
        Log.e("DEBUG", "Scroll Stop****" + state.isScrollInProgress)
        // During a scroll only the location is read again, and with a plain value read, which does
        // not subscribe the composition to later emissions; the telemetry keeps the value read at
        // the top.
        mapResponse = mainViewModel.isLocationCall.value

    } else {
        Log.e("DEBUG", "Scrolling+++" + state.isScrollInProgress)
        // collectAsState subscribes the composition, so each new emission of either flow
        // recomposes this function with fresh card values. Because isScrollInProgress is also
        // observable state, this branch is re-evaluated when a scroll starts and again when it
        // ends.
        response = mainViewModel.showTelemetryData.collectAsState().value
        mapResponse = mainViewModel.isLocationCall.collectAsState().value
    }
    // The column fills the screen and uses the remembered LazyListState, which is the source of
    // both isCollapsed and isScrollInProgress above; its bottom padding is 0 here.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp),
        state = state,

        ) {

        // Seven fixed slots, each index mapped to one card or a pair of cards by the when below;
        // an index with no branch renders nothing, so adding a card means raising the count and
        // adding a branch together.
        items(7) {
            when (it) {
                0 -> {
                    // The map card gets the location value; its click lambda is empty, so tapping
                    // the map does nothing in this variant.
                    CardUiMap(
                        mapResponse
                    ) {
                    }
                }
                1 -> {
                    // height(IntrinsicSize.Max) sizes the row to its tallest child, so the two
                    // cards, each with weight 1f, split the width equally and stand at the same
                    // height.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Max)
                            .padding(4.dp)
                            .background(Color.Transparent)
                            .clip(RoundedCornerShape(8.dp)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Values reach the card as toString output, so no rounding or unit
                        // conversion happens here; the unit label is a separate argument.
                        SplitCard_V(
                            "Elevation",
                            response.elevation.toString(),
                            "m",
                            Modifier
                                .padding(4.dp)
                                .weight(1f),
                            painterResource(id = R.drawable.altitude_icon),
                            Color.White,
                            onCardClick = {
                                if (Prefs.getBoolean("isAltitude", true)) {
                                    // Prefs.getBoolean defaults to true, so the tap navigates
                                    // unless isAltitude has been stored as false.
                                    navController.navigate(Screens.AltitudeDetailsPage.route)
                                }
                            }
                        )
                        SplitCard_V(
                            "Pressure",
                            response.pressure.toString(),
                            " hPa",
                            Modifier
                                .padding(4.dp)
                                .weight(1f),
                            painterResource(id = R.drawable.dp_pressure),
                            Color.White,
                            onCardClick = {
                                if (Prefs.getBoolean("isPressure", true) && mainViewModel.barometer != null) {
                                    // Both conditions must hold: the isPressure flag, true when
                                    // unset, and a non-null barometer on the view model; with a
                                    // null barometer the tap stays on the overview.
                                    navController.navigate(Screens.PressureDetailPage.route)

                                }
                            })
                    }
                }
                2 -> {
                    // The three axis values are passed as they are, together with a single unit
                    // label and a fixed accent colour given as an ARGB hex value.
                    XyzHorizontalCard(
                        "AcceleroMeter",
                        response.accelerometer_x,
                        response.accelerometer_y,
                        response.accelerometer_z,
                        "m/s2",
                        Modifier.padding(4.dp),
                        painterResource(id = R.drawable.accelero_green),
                        Color(0xFF789670),
                        onCardClick = {
                            if (Prefs.getBoolean("isAccelerometer", true)) {
                                // Same gate as the other cards: navigation happens unless
                                // isAccelerometer is stored as false.
                                navController.navigate(Screens.AcceleroDetailPage.route)

                            }
                        }
                    )
                }
                3 -> {
                    XyzHorizontalCard(
                        "Gyroscope",
                        response.gyro_x,
                        response.gyro_y,
                        response.gyro_z,
                        "mV/deg/s",
                        Modifier.padding(4.dp),
                        painterResource(id = R.drawable.dp_gyro),
                        Color(0xFFA96FAE),
                        onCardClick = {
                            if (Prefs.getBoolean("isGyro", true)) {
                                navController.navigate(Screens.GyroDetailPage.route)

                            }
                        }
                    )
                }
                4 -> {
                    // Unlike the split cards, HorizontalCard takes two colours, here white and an
                    // orange hex value.
                    HorizontalCard(
                        "Steps",
                        response.steps.toString(),
                        "steps",
                        Modifier.padding(4.dp),
                        painterResource(id = R.drawable.step_icon),
                        Color.White,
                        Color(0xFFE1A038),
                        onCardClick = {
                            if (Prefs.getBoolean("isSteps", true)) {
                                navController.navigate(Screens.StepDetailsPage.route)

                            }
                        }
                    )
                }
                5 -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Max)
                            .padding(4.dp)
                            .background(Color.Transparent)
                            .clip(RoundedCornerShape(8.dp)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // The brightness card's click handler is empty, so tapping it neither
                        // checks a flag nor navigates.
                        SplitCard_V(
                            "Brightness",
                            response.light_level.toString(),
                            "%",
                            Modifier
                                .padding(4.dp)
                                .weight(1f),
                            painterResource(id = R.drawable.dp_bright),
                            Color.White,
                            onCardClick = {
                            }
                        )

                        // The Battery card is filled from the telemetry's temperature field and
                        // labelled with a percent unit.
                        SplitCard_V(
                            "Battery",
                            response.temperature.toString(),
                            "%",
                            Modifier
                                .padding(4.dp)
                                .weight(1f),
                            painterResource(id = R.drawable.dp_battery),
                            Color.White,

                            onCardClick = {
                                if (Prefs.getBoolean("isBatteryLevel", true)) {
                                }
                            }
                        )
                    }
                }
                6 -> {
                    // PIR is shown with an empty unit string and gray as its second colour, and
                    // the card ignores taps.
                    HorizontalCard(
                        "PIR",
                        response.pir.toString(),
                        "",
                        Modifier.padding(4.dp),
                        painterResource(id = R.drawable.dp_pir),
                        Color.White,
                        Color.Gray,
                        onCardClick = { }
                    )
                }
            }
        }
    }
}

/**
 * Works like OverViewUi but reads everything from the given UI state and sends GotoDetailsPage
 * events through onAction instead of navigating, so the handler of the event chooses the
 * destination.
 */
@Composable
fun OverViewMviUi(
    mainViewModel: DashBoardContract.DashBoardUiState,
    onAction: (DashBoardContract.Event) -> Unit,
    onSwipe:(Boolean)->Unit
) {
    val context = LocalContext.current
    // The same Activity cast as in OverViewUi, with the same requirement on the hosting context.
    val activity = (context as Activity)

    val state = rememberLazyListState()
    val isCollapsed by remember { derivedStateOf { (state.firstVisibleItemIndex > 0) } }
    // This is the same top-of-list check as in OverViewUi; onSwipe again fires on every
    // recomposition.
    if(isCollapsed){
        onSwipe(false)
    }
    else
    {
        onSwipe(true)
    }
    // Values come only from the state parameter, so new data arrives when the caller recomposes
    // this function with a new state; there is no scroll-dependent collection here, and the bottom
    // padding is 12dp instead of 0.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 12.dp),
        state = state,

        ) {

        items(7) {
            when (it) {
                0 -> {
                    CardUiMap(
                        mainViewModel.locaionData
                    ) {
                        // Here the map card is clickable and sends the Map event with no
                        // preference check.
                        onAction(DashBoardContract.Event.GotoDetailsPage("Map"))
                    }
                }
                1 -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Max)
                            .padding(4.dp)
                            .background(Color.Transparent)
                            .clip(RoundedCornerShape(8.dp)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        SplitCard_V(
                            "Elevation",
                            mainViewModel.telemetryDataTimeBased.elevation.toString(),
                            "m",
                            Modifier
                                .padding(4.dp)
                                .weight(1f),
                            painterResource(id = R.drawable.altitude_icon),
                            Color.White,
                            onCardClick = {
                                if (Prefs.getBoolean("isAltitude", true)) {
                                    // Each event carries a literal key string, and these strings
                                    // are what the event handler receives, so renaming one here
                                    // has to be matched where the event is handled.
                                    onAction(DashBoardContract.Event.GotoDetailsPage("Altitude"))
                                }
                            }
                        )
                        SplitCard_V(
                            "Pressure",
                            mainViewModel.telemetryDataTimeBased.pressure.toString(),
                            " hPa",
                            Modifier
                                .padding(4.dp)
                                .weight(1f),
                            painterResource(id = R.drawable.dp_pressure),
                            Color.White,
                            onCardClick = {
                                if (Prefs.getBoolean(
                                        "isPressure",
                                        true
                                    ) && mainViewModel.sensorManager.barometer != null
                                ) {
                                    // The event is sent only when isPressure is true or unset and
                                    // the barometer exposed by the state's sensorManager is
                                    // non-null.
                                    onAction(DashBoardContract.Event.GotoDetailsPage("Pressure"))
                                }
                            })
                    }
                }
                2 -> {
                    XyzHorizontalCard(
                        "AcceleroMeter",
                        mainViewModel.telemetryDataTimeBased.accelerometer_x,
                        mainViewModel.telemetryDataTimeBased.accelerometer_y,
                        mainViewModel.telemetryDataTimeBased.accelerometer_z,
                        "m/s2",
                        Modifier.padding(4.dp),
                        painterResource(id = R.drawable.accelero_green),
                        Color(0xFF789670),
                        onCardClick = {
                            if (Prefs.getBoolean("isAccelerometer", true)) {
                                // The event key Accelerometer differs from the card title
                                // AcceleroMeter, so the title text cannot stand in for the key.
                                onAction(
                                    DashBoardContract.Event.GotoDetailsPage(
                                        "Accelerometer"
                                    )
                                )
                            }
                        }
                    )
                }
                3 -> {
                    XyzHorizontalCard(
                        "Gyroscope",
                        mainViewModel.telemetryDataTimeBased.gyro_x,
                        mainViewModel.telemetryDataTimeBased.gyro_y,
                        mainViewModel.telemetryDataTimeBased.gyro_z,
                        "mV/deg/s",
                        Modifier.padding(4.dp),
                        painterResource(id = R.drawable.dp_gyro),
                        Color(0xFFA96FAE),
                        onCardClick = {
                            if (Prefs.getBoolean("isGyro", true)) {
                                // The event is sent unless isGyro is stored as false.
                                onAction(DashBoardContract.Event.GotoDetailsPage("Gyroscope"))
                            }
                        }
                    )
                }
                4 -> {
                    HorizontalCard(
                        "Steps",
                        mainViewModel.telemetryDataTimeBased.steps.toString(),
                        "steps",
                        Modifier.padding(4.dp),
                        painterResource(id = R.drawable.step_icon),
                        Color.White,
                        Color(0xFFE1A038),
                        onCardClick = {
                            if (Prefs.getBoolean("isSteps", true)) {
                                // The event is sent unless isSteps is stored as false.
                                onAction(
                                    DashBoardContract.Event.GotoDetailsPage(
                                        "Steps"
                                    )
                                )
                            }
                        }
                    )
                }
                5 -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Max)
                            .padding(4.dp)
                            .background(Color.Transparent)
                            .clip(RoundedCornerShape(8.dp)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // Brightness sends its event with no preference check, unlike most of the
                        // other cards in this list.
                        SplitCard_V(
                            "Brightness",
                            mainViewModel.telemetryDataTimeBased.light_level.toString(),
                            "%",
                            Modifier
                                .padding(4.dp)
                                .weight(1f),
                            painterResource(id = R.drawable.dp_bright),
                            Color.White,
                            onCardClick = {
                                onAction(DashBoardContract.Event.GotoDetailsPage("Brightness"))
                            }
                        )

                        // The battery value comes from the state's temperature field, and this
                        // variant uses the dp_battery_color icon where OverViewUi uses dp_battery.
                        SplitCard_V(
                            "Battery",
                            mainViewModel.telemetryDataTimeBased.temperature.toString(),
                            "%",
                            Modifier
                                .padding(4.dp)
                                .weight(1f),
                            painterResource(id = R.drawable.dp_battery_color),
                            Color.White,
                            onCardClick = {
                                if (Prefs.getBoolean("isBatteryLevel", true)) {
                                    // The Battery event is sent only when isBatteryLevel is true
                                    // or unset.
                                    onAction(DashBoardContract.Event.GotoDetailsPage("Battery"))
                                }
                            })

                    }
                }
                6 -> {
                    // As in OverViewUi, PIR has no unit and an empty click handler, so it sends no
                    // event.
                    HorizontalCard(
                        "PIR",
                        mainViewModel.telemetryDataTimeBased.pir.toString(),
                        "",
                        Modifier.padding(4.dp),
                        painterResource(id = R.drawable.dp_pir),
                        Color.White,
                        Color.Gray,
                        onCardClick = { }
                    )
                }
            }
        }
    }
}
