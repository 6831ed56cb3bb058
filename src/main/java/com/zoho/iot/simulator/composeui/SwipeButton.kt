/*
 * Provides two swipe-to-confirm Compose buttons that turn the dashboard's device connection state
 * into caller callbacks and try to connect a device when the knob is dragged to its end. Each
 * button keeps a SwipeableState with two anchors, rest (state 0) and end (state 1), plus a
 * swipeComplete flag that fades the knob and narrows the track. Control arrives by two paths. The
 * deviceState switch reports loading or idle through onValue and onSwipe, and snaps the knob home
 * after errors, lost connections or a finished timer. An effect on the swipe value checks the
 * network, the stored device id and a sensor count before going on. SwipeIndicator draws the
 * draggable knob both buttons share.
 */
package com.zoho.iot.simulator.composeui

import android.app.Activity
import android.util.Log
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.R
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.configPagefolder.ConfigContract
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.model.RegistrationDeviceDetails
import com.zoho.iot.simulator.ui.theme.swipeButtonColor
import com.zoho.iot.simulator.utils.isNetworkAvailable
import kotlin.math.roundToInt

/**
 * Button variant that takes its sensor count from the dashboard state and, when that count is
 * non-zero, sends OnConnectDevice through onAction itself.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeButtonMviOne(
    dashBoardUiState: DashBoardContract.DashBoardUiState,
    text: String,
    isComplete: Boolean,
    isStatus: String,
    doneImageVector: ImageVector = Icons.Rounded.Done,
    modifier: Modifier = Modifier,
    backgroundColor: Color = swipeButtonColor,
    onSwipe: (mqttStatus: Boolean, isLoading: Boolean) -> Unit,
    onValue: (isLoading: Boolean, NoSensorTriggered: Boolean) -> Unit,
    onAction: (DashBoardContract.Event) -> Unit
) {
    val registrationDetails = RegistrationDeviceDetails()
    registrationDetails.device_id = Prefs.getString("mqtt_device_id", "")
    registrationDetails.server_url = Prefs.getString("mqtt_host", "")
    registrationDetails.port = Prefs.getString("mqtt_port", "")
    // The cast requires an Activity as the local context; any other context throws
    // ClassCastException.
    val target_context = LocalContext.current as Activity
    val swipeableHeight = 260.dp
    val density = LocalDensity.current
    // Swipe anchors and offsets are in pixels, so the 260dp travel is converted; at density 2.0 it
    // becomes 520px.
    val swipeableHeightPx = with(density) { swipeableHeight.toPx() }
    // Maps a resting pixel offset to a state: 0px is state 0, the full travel is state 1, which
    // the swipe effect below treats as a completed swipe.
    val anchors = mapOf(0f to 0, swipeableHeightPx to 1)
    val swipeableState = rememberSwipeableState(0)

    // Every reset path below sets this to false; while true, the track shrinks to 64dp and the
    // knob fades out.
    var swipeComplete by remember { mutableStateOf(false) }

    // Opacity moves linearly between 1 and 0 over 300ms whenever swipeComplete flips.
    val alpha by animateFloatAsState(
        targetValue = if (swipeComplete) 0f else 1f,
        animationSpec = tween(durationMillis = 300, easing = LinearEasing)
    )


    // This runs in composition, so each branch's callbacks fire again on every recomposition while
    // the device stays in that state. snapTo suspends, so it runs in an effect keyed on the state,
    // once each time the state is entered.
    when (dashBoardUiState.deviceState) {
        is DashBoardContract.DeviceConnectState.Connected -> {
            // Reports the link as up and clears loading; no snapTo runs here, so the knob stays
            // wherever the swipe left it.
            onSwipe(true,false)
            onValue(false,false)
        }
        is DashBoardContract.DeviceConnectState.DetailsPage -> {

        }

        DashBoardContract.DeviceConnectState.Loading -> {
            // Only raises loading; the knob is not moved, so after a successful swipe it stays at
            // the end anchor while connecting.
            onValue(true,false)
        }

        DashBoardContract.DeviceConnectState.OnConnectionLost -> {
            onValue(false,false)
            // Snapping to 0 also changes currentValue, so the swipe effect below re-runs, but its
            // state-1 guard makes it do nothing.
            LaunchedEffect(dashBoardUiState.deviceState) {
                swipeComplete = false
                swipeableState.snapTo(0)
            }
        }

        // Neither this state nor DetailsPage calls a callback or moves the knob.
        DashBoardContract.DeviceConnectState.OnDisConnect -> {

        }

        DashBoardContract.DeviceConnectState.OnTimeFinished -> {
            onValue(false,false)
            LaunchedEffect(dashBoardUiState.deviceState) {
                swipeComplete = false
                swipeableState.snapTo(0)
            }
        }

        // Clears loading without resetting the knob.
        DashBoardContract.DeviceConnectState.configState -> {
            onValue(false,false)
        }

        is DashBoardContract.DeviceConnectState.Error, DashBoardContract.DeviceConnectState.OnConnectionError,
        DashBoardContract.DeviceConnectState.OnError, DashBoardContract.DeviceConnectState.OnTimeError -> {
            // All four error states clear loading and return the knob home, the same as a lost
            // connection.
            onValue(false,false)
            LaunchedEffect(dashBoardUiState.deviceState) {
                swipeComplete = false
                swipeableState.snapTo(0)
            }
        }
    }

    // Because the key is currentValue, this runs once each time the swipe settles on a new anchor,
    // not on every drag frame; with the 0.3 threshold, a release past 78dp of the 260dp travel
    // settles on 1.
    LaunchedEffect(swipeableState.currentValue){
        if(swipeableState.currentValue == 1){
            // The network check comes first, so an offline swipe never reaches the sensor count;
            // onSwipe(false, false) reports the link as down.
            if(!isNetworkAvailable(ZohoSimulator.instance)) {
                swipeComplete = false
                onSwipe(false,false)
                swipeableState.snapTo(0)
                return@LaunchedEffect
            }
            // An empty stored device id rejects the swipe in the same way as the offline case.
            if(Prefs.getString("mqtt_device_id","").length > 0 ){
                // A count of zero stops the connect attempt; any other value lets it go ahead.
                val len = getCountSensorPermissionTwo(dashBoardUiState)
                if(len != 0){
                    // On success this passes NoSensorTriggered as true and empties the shared date
                    // map before connecting; the knob is not snapped back.
                    onValue(false,true)
                    ZohoSimulator.dateHashMap.clear()
                    swipeComplete = false
                    Log.e("test call","###test call")
                    // The connect request leaves through onAction; the knob returns home only when
                    // a later deviceState branch calls snapTo(0).
                    onAction(
                        DashBoardContract.Event.OnConnectDevice
                    )
                }else{
                    // With a zero count the knob goes home first, then onValue is called with
                    // isLoading true.
                    swipeComplete = false
                    swipeableState.snapTo(0)
                    onValue(true,false)
                }
            }else{
                swipeComplete = false
                onSwipe(false,false)
                swipeableState.snapTo(0)
                return@LaunchedEffect
            }
        }

    }


    // Padding comes before clip, so the rounded track sits inside the 38dp and 16dp margins;
    // animateContentSize comes before the width switch, so a change between full width and 64dp
    // animates.
    Box(
        modifier = modifier
            .padding(horizontal = 38.dp, vertical = 16.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .animateContentSize()
            .then(if (swipeComplete) Modifier.width(64.dp) else Modifier.fillMaxWidth())
            .requiredHeight(64.dp),
        contentAlignment = Alignment.Center,
    ) {

        // The knob is aligned to the start of the track, and its offset is read at layout time
        // from the swipe offset rounded to whole pixels, so 155.6px becomes 156.
        SwipeIndicator(
            modifier = Modifier // this is for movement
                .align(Alignment.CenterStart)
                .alpha(alpha)
                .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                .swipeable(
                    state = swipeableState,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    thresholds = { _, _ -> FractionalThreshold(0.3f) },
                ),
            backgroundColor = backgroundColor
        )
        // The 80dp side padding keeps the centred label clear of the 64dp knob at rest.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 80.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)),
                textAlign = TextAlign.Center
            ),
        )
    }
}

/**
 * Same button driven by the config screen state: the sensor count comes from mainViewModel, and a
 * non-zero count only reports through onValue and clears the date map, without sending a connect
 * event or logging; the label is 16sp instead of 14sp.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeButtonMvi(
    mainViewModel: ConfigContract.ConfigUiState,
    dashBoardUiState: DashBoardContract.DashBoardUiState,
    text: String,
    isComplete: Boolean,
    isStatus: String,
    doneImageVector: ImageVector = Icons.Rounded.Done,
    modifier: Modifier = Modifier,
    backgroundColor: Color = swipeButtonColor,
    onSwipe: (mqttStatus: Boolean, isLoading: Boolean) -> Unit,
    onValue: (isLoading: Boolean, NoSensorTriggered: Boolean) -> Unit,
    onAction: (DashBoardContract.Event) -> Unit
) {
    val registrationDetails = RegistrationDeviceDetails()
    registrationDetails.device_id = Prefs.getString("mqtt_device_id", "")
    registrationDetails.server_url = Prefs.getString("mqtt_host", "")
    registrationDetails.port = Prefs.getString("mqtt_port", "")
    val target_context = LocalContext.current as Activity
    val swipeableHeight = 260.dp
    val density = LocalDensity.current
    val swipeableHeightPx = with(density) { swipeableHeight.toPx() }
    val anchors = mapOf(0f to 0, swipeableHeightPx to 1)
    // The anchors and the 0.3 threshold match the first variant, so state 1 also needs a release
    // past 78dp.
    val swipeableState = rememberSwipeableState(0)

    var swipeComplete by remember { mutableStateOf(false) }

    val alpha by animateFloatAsState(
        targetValue = if (swipeComplete) 0f else 1f,
        animationSpec = tween(durationMillis = 300, easing = LinearEasing)
    )

    // These callbacks run during composition, so they repeat on every recomposition while the
    // state holds; the reset effects are keyed on the state, so each one runs once per entry.
    when (dashBoardUiState.deviceState) {
        is DashBoardContract.DeviceConnectState.Connected -> {
            onSwipe(true,false)
            onValue(false,false)
        }
        is DashBoardContract.DeviceConnectState.DetailsPage -> {

        }

        DashBoardContract.DeviceConnectState.Loading -> {
            onValue(true,false)
        }

        DashBoardContract.DeviceConnectState.OnConnectionLost -> {
            onValue(false,false)
            // Resetting here changes currentValue to 0, which re-runs the swipe effect below
            // without triggering it.
            LaunchedEffect(dashBoardUiState.deviceState) {
                swipeComplete = false
                swipeableState.snapTo(0)
            }
        }

        DashBoardContract.DeviceConnectState.OnDisConnect -> {

        }

        DashBoardContract.DeviceConnectState.OnTimeFinished -> {
            onValue(false,false)
            LaunchedEffect(dashBoardUiState.deviceState) {
                swipeComplete = false
                swipeableState.snapTo(0)
            }
        }

        DashBoardContract.DeviceConnectState.configState -> {
            onValue(false,false)
        }

        is DashBoardContract.DeviceConnectState.Error, DashBoardContract.DeviceConnectState.OnConnectionError,
        DashBoardContract.DeviceConnectState.OnError, DashBoardContract.DeviceConnectState.OnTimeError -> {
            onValue(false,false)
            LaunchedEffect(dashBoardUiState.deviceState) {
                swipeComplete = false
                swipeableState.snapTo(0)
            }
        }
    }

    // Re-runs only when the swipe settles on a different anchor.
    LaunchedEffect(key1 = swipeableState.currentValue){
            if(swipeableState.currentValue == 1){
                // Offline swipes are rejected before any preference or sensor check.
                if(!isNetworkAvailable(ZohoSimulator.instance)) {
                    swipeComplete = false
                    onSwipe(false,false)
                    swipeableState.snapTo(0)
                    return@LaunchedEffect
                }
                // An empty stored device id rejects the swipe and returns the knob to its start.
                if(Prefs.getString("mqtt_device_id","").length > 0 ){
                    // The count comes from the config state, not the dashboard state.
                    val len = getCountSensorPermission(mainViewModel)
                    if(len != 0){
                        // Nothing in this branch snaps the knob back or emits an event, so it
                        // stays at state 1 until a deviceState branch resets it.
                        onValue(false,true)
                        ZohoSimulator.dateHashMap.clear()
                        swipeComplete = false
                    }else{
                        // A zero count returns the knob home and then calls onValue with isLoading
                        // true.
                        swipeComplete = false
                        swipeableState.snapTo(0)
                        onValue(true,false)
                    }
                }else{
                    swipeComplete = false
                    onSwipe(false,false)
                    swipeableState.snapTo(0)
                    return@LaunchedEffect
                }
            }

    }

    Box(
        modifier = modifier
            .padding(horizontal = 38.dp, vertical = 16.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .animateContentSize()
            .then(if (swipeComplete) Modifier.width(64.dp) else Modifier.fillMaxWidth())
            .requiredHeight(64.dp),
        contentAlignment = Alignment.Center,
    ) {

        SwipeIndicator(
            modifier = Modifier // this is for movement
                .align(Alignment.CenterStart)
                .alpha(alpha)
                .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                .swipeable(
                    state = swipeableState,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    thresholds = { _, _ -> FractionalThreshold(0.3f) },
                ),
            backgroundColor = backgroundColor
        )
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 80.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.zoho_puvi_semibold)),
                textAlign = TextAlign.Center
            ),
        )
    }
}

/**
 * Draws the round white knob with its arrow icon; whatever modifier the caller passes, such as
 * drag handling and offset, is applied first.
 */
@Composable
fun SwipeIndicator(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
) {
    // fillMaxHeight takes the 64dp track height, the 6dp padding leaves 52dp, and aspectRatio with
    // height matched first makes a 52dp circle.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .padding(6.dp)
            .clip(CircleShape)
            .aspectRatio(1f, true)
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription marks the 20dp arrow as decorative for accessibility services.
        Icon(
            painter = painterResource(id = R.drawable.swipe_arrow),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp),
            tint = Color(0xFF2A2A5C)
        )
    }
}
