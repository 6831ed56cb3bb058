/*
 * Draws the restart dashboard screen from a DashBoardContract.DashBoardUiState and hands taps back
 * to the caller through onAction as DashBoardContract.Event values, without changing any state
 * itself. A full-screen backdrop appears while either restart popup flag is set, and tapping it
 * closes whichever popup is open. Below the backdrop, a ConstraintLayout chains four parts from
 * left to right: the checklist panel, the sensor info panel, the thermal display row and the side
 * icon container. A keypad overlay sits on top of that chain. Which parts are shown depends only
 * on booleans in the ui state, so the screen follows whatever new state the caller supplies.
 */
package com.zoho.iot.simulator.composeui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract

/**
 * isNetworkAvailable is passed through unchanged to the checklist panel. onAction defaults to a
 * no-op, so a caller that omits it gets a screen whose taps send nothing.
 */
@ExperimentalComposeUiApi
@ExperimentalAnimationApi
@Composable
fun DashBoardRestartPage(dashBoardUiState: DashBoardContract.DashBoardUiState, onAction: (DashBoardContract.Event) -> Unit = {}, isNetworkAvailable: MutableState<Boolean>) {
    // Children go in order: the tap-to-dismiss backdrop first, then the row holding the
    // constrained dashboard layout.
    Column(modifier = Modifier.fillMaxSize().then(Modifier.simulatorMainLayoutModifer())) {
        // Shown while either the checklist popup or the sensors popup flag is true, using the
        // default enter and exit transitions.
        AnimatedVisibility(
            visible = dashBoardUiState.restartChecklistPanelPopup || dashBoardUiState.restartSensorsPopup,
            enter = defaultEnterTransition(),
            exit = defaultExitTransition()
        ) {
            // The tap handler checks the checklist popup before the sensors popup. If both flags
            // are true, only ToggleRestartChecklistAreaPanel is sent. If neither is true, no event
            // is sent, although the backdrop is then hidden anyway.
            Column(
                modifier = Modifier.fillMaxSize().then(
                    Modifier.simulatorMainBackgroundBoxModifier(
                        onTap = {
                            if(dashBoardUiState.restartChecklistPanelPopup) onAction(DashBoardContract.Event.ToggleRestartChecklistAreaPanel(HapticFeedbackType.VirtualKey))
                            else if(dashBoardUiState.restartSensorsPopup) onAction(DashBoardContract.Event.ToggleRestartKeyPadPopup(HapticFeedbackType.VirtualKey))
                        }
                    )
                )
            ) {}
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 12.dp)
        ) {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Five references, each claimed by exactly one constrainAs below. Four are linked
                // end to start in the chain checklist, measurements, thermal display, temperature
                // curve. The fifth belongs to the keypad overlay, which spans the parent.
                val (updateCheckListContent, measurementsContent, thermalDisplayContent, temperatureCurveContent, restartKeyPadContent) = createRefs()

                // The checklist's enter is delayed by DEFAULT_ANIMATION_DURATION. The measurements
                // panel, side icon container and keypad overlay use the same delay, so the panels
                // driven by restartChecklistPanelVisible appear together.
                AnimatedVisibility(
                    visible = dashBoardUiState.restartChecklistPanelVisible,
                    enter = defaultEnterTransition(startDelay = DEFAULT_ANIMATION_DURATION),
                    exit = defaultExitTransition(),
                    modifier = Modifier.then(Modifier
                        .simulatorAdaptId(SimulatorAdaptIds.RESTART_SCREEN.restartChecklistPanel)
                        .constrainAs(updateCheckListContent) {
                            // The checklist's end is anchored to the measurements panel, which
                            // links its start back to the checklist's end.
                            end.linkTo(measurementsContent.start, margin = LARGE_PADDING)
                            // The top and bottom links to the parent use LARGE_PADDING, while the
                            // measurements and thermal parts use MEDIUM_PADDING for their vertical
                            // links.
                            bottom.linkTo(parent.bottom, margin = LARGE_PADDING)
                            // While the checklist popup is open, the start margin grows from 0.dp
                            // to BUBBLE_DOUBLE_WIDTH, pushing the panel right by that amount.
                            start.linkTo(
                                start = parent.start,
                                margin = if (dashBoardUiState.restartChecklistPanelPopup) BUBBLE_DOUBLE_WIDTH else 0.dp,
                            )
                            top.linkTo(parent.top, margin = LARGE_PADDING)
                            // preferredWrapContent sizes the panel to its content but still lets
                            // the constraints on either side limit it.
                            width = Dimension.preferredWrapContent
                        })
                        .zIndex(10F)
                ) {
                    // The locale is wrapped in a new mutableStateOf built from the ui state's
                    // realTimeLocale, and showRestartButton controls whether the panel offers its
                    // update button.
                    RestartChecklistPanel(
                        onAction = onAction, dashBoardUiState = dashBoardUiState, isNetworkAvailable = isNetworkAvailable,
                        mutableRealTimeLocale = mutableStateOf(dashBoardUiState.realTimeLocale),
                        showUpdateButton = dashBoardUiState.showRestartButton
                    )
                }

                // The measurements panel follows the same visibility flag as the checklist, so the
                // two show and hide as a pair.
                AnimatedVisibility(
                    visible = dashBoardUiState.restartChecklistPanelVisible,
                    enter = defaultEnterTransition(startDelay = DEFAULT_ANIMATION_DURATION),
                    exit = defaultExitTransition(),
                    modifier = Modifier
                        .then(
                            Modifier.constrainAs(measurementsContent) {
                                start.linkTo(
                                    updateCheckListContent.end,
                                    margin = MEDIUM_PADDING
                                )
                                end.linkTo(thermalDisplayContent.start, margin = MEDIUM_PADDING)
                                // The bottom margin drops to 0.dp while the checklist popup is
                                // open and is MEDIUM_PADDING otherwise, mirroring the checklist's
                                // shifted start margin.
                                bottom.linkTo(
                                    parent.bottom,
                                    margin = if (dashBoardUiState.restartChecklistPanelPopup) 0.dp else MEDIUM_PADDING
                                )
                                top.linkTo(parent.top, margin = MEDIUM_PADDING)
                            }
                        )
                        .zIndex(10F)
                ) {
                    // isPortraitMode is read through .value during composition, so an orientation
                    // change recomposes this panel.
                    RestartSensorInfoPanel(dashBoardUiState = dashBoardUiState, onAction = onAction, isPotraitMode = dashBoardUiState.isPortraitMode.value)
                }

                // Unlike its neighbours, the thermal display row is not wrapped in
                // AnimatedVisibility. It stays composed while the panels around it animate in and
                // out.
                Row(
                    modifier = Modifier
                        .then(Modifier.constrainAs(thermalDisplayContent) {
                            start.linkTo(
                                measurementsContent.end,
                                margin = MEDIUM_PADDING
                            )
                            end.linkTo(temperatureCurveContent.start, margin = LARGE_PADDING)
                            bottom.linkTo(parent.bottom, margin = MEDIUM_PADDING)
                            top.linkTo(parent.top, margin = MEDIUM_PADDING)
                        }),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The outer column draws the thermal border sized by RXXXLarge from the ui
                    // state. The inner column adds MEDIUM_PADDING and the display background.
                    Column(
                        modifier = Modifier
                            .then(
                                Modifier.simulatorThermalDisplayBorder(
                                    dashBoardUiState = dashBoardUiState,
                                    borderSize = RXXXLarge
                                )
                            )
                    )  {
                        Column(
                            modifier = Modifier.padding(MEDIUM_PADDING)
                                .then(Modifier
                                    .simulatorThermalDisplayBgModifier()
                                    .simulatorAdaptViews(SimulatorAdaptIds.RESTART_SCREEN.thermalDisplay))
                        ) {
                            // The canvas tap only closes the keypad popup when restartSensorsPopup
                            // is true; otherwise the tap sends nothing. The positional true is
                            // passed to the long-tap modifier along with onAction.
                            Canvas(
                                modifier = Modifier.then(Modifier
                                    .simulatorOverlayModifier()
                                    .simulatorLongTapThermalDisplayModifier(
                                        onAction = onAction, true,
                                        onTap = {
                                            if (dashBoardUiState.restartSensorsPopup) {
                                                onAction(
                                                    DashBoardContract.Event.ToggleRestartKeyPadPopup(
                                                        HapticFeedbackType.VirtualKey
                                                    )
                                                )
                                            }
                                        }
                                    ))
                            ) {
                                // Drawing reads the restart canvas event state, the palette flag
                                // and the current isInitialized value, so a change to any of them
                                // redraws the canvas.
                                drawRestartThermalCanvas(
                                    mutableCanvasState = dashBoardUiState.mutableRestartCanvasEventState,
                                    useTempCanvasPallet = dashBoardUiState.useTempCanvasPallet,
                                    isInitialized = dashBoardUiState.isInitialized.value
                                )
                            }
                        }
                    }

                    // The min/max column is composed only when zoomMinMaxSensorApplicable is true.
                    // Without it, the row holds only the thermal display.
                    if(dashBoardUiState.zoomMinMaxSensorApplicable) {
                        Column(
                            modifier = Modifier.padding(end = MEDIUM_PADDING).then(
                                Modifier
                                    .fillMaxHeight()
                            )
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .then(Modifier
                                        .simulatorThermalPalletButtonBgModifier()
                                        .simulatorAdaptViews(view = SimulatorAdaptIds.RESTART_SCREEN.thermalMinMaxPanel))
                                ,
                                verticalArrangement = Arrangement.SpaceBetween
                            ) {
                                // SpaceBetween over the full height pins the MAX bubble to the top
                                // and the MIN bubble to the bottom, with the divider in between.
                                // disableThermalMinMaxPanelButtonEffect is passed as the disabled
                                // flag to both bubbles.
                                Column(
                                    modifier = Modifier.fillMaxHeight(),
                                    verticalArrangement = Arrangement.SpaceBetween
                                ) {
                                    // Maximum and minimum IR image temperature values
                                    SensorRangeBubble(
                                        modifier = Modifier,
                                        range = dashBoardUiState.sensorMinMaxValue.maxCurrent,
                                        onAction = onAction,
                                        type = TemperatureMinMax.MAX,
                                        disabled = dashBoardUiState.disableThermalMinMaxPanelButtonEffect
                                    )
                                    SimulatorDivider(modifier = Modifier.padding(horizontal = XXLARGE_PADDING))
                                    SensorRangeBubble(
                                        modifier = Modifier,
                                        range = dashBoardUiState.sensorMinMaxValue.minCurrent,
                                        onAction = onAction,
                                        type = TemperatureMinMax.MIN,
                                        disabled = dashBoardUiState.disableThermalMinMaxPanelButtonEffect
                                    )
                                }
                            }
                        }
                    }
                }

                // The side icon container shows with the checklist panels and also receives
                // simulatorHostVisibility, which is given the whole ui state.
                AnimatedVisibility(
                    visible = dashBoardUiState.restartChecklistPanelVisible,
                    enter = defaultEnterTransition(startDelay = DEFAULT_ANIMATION_DURATION),
                    exit = defaultExitTransition(),
                    modifier = Modifier.then(
                        Modifier.simulatorHostVisibility(dashBoardUiState = dashBoardUiState)
                            .constrainAs(temperatureCurveContent) {
                                end.linkTo(parent.end, margin = MEDIUM_PADDING)
                                start.linkTo(
                                    thermalDisplayContent.end,
                                    margin = LARGE_PADDING
                                )
                                // Top and bottom link to the parent with no margin, so this
                                // container centres vertically across the full layout height.
                                bottom.linkTo(parent.bottom)
                                top.linkTo(parent.top)
                            }
                    )
                ) {
                    RestartCanvasSideIconContainer(onAction = onAction, dashBoardUiState = dashBoardUiState)
                }

                // The keypad overlay follows restartKeyPadPopup, a different flag from the
                // restartSensorsPopup checked by the backdrop and canvas taps. With zIndex 90f it
                // draws above the panels, which sit at 10f.
                AnimatedVisibility(
                    visible = dashBoardUiState.restartKeyPadPopup,
                    enter = defaultEnterTransition(startDelay = DEFAULT_ANIMATION_DURATION),
                    exit = defaultExitTransition(),
                    modifier = Modifier
                        .then(
                            Modifier.constrainAs(restartKeyPadContent) {
                                bottom.linkTo(parent.bottom, margin = MEDIUM_PADDING)
                                start.linkTo(parent.start, margin = MEDIUM_PADDING)
                                end.linkTo(parent.end, margin = MEDIUM_PADDING)
                                // In portrait the overlay starts 50.dp below the top; otherwise it
                                // starts SMALL_PADDING below. Its start, end and bottom stay at
                                // MEDIUM_PADDING from the parent.
                                top.linkTo(
                                    parent.top,
                                    margin = if(dashBoardUiState.isPortraitMode.value) 50.dp else SMALL_PADDING
                                )
                                width = Dimension.preferredWrapContent
                            }
                        )
                        .fillMaxSize()
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    KEYPAD_OVER_LAY_COLOR.copy(alpha = 0.4f),
                                    KEYPAD_OVER_LAY_COLOR
                                )
                            ),
                            alpha = 0.7f
                        )
                        .padding(start = 25.dp, top = 5.dp, end = 25.dp, bottom = 25.dp)
                        .zIndex(90f)
                ) {
                    // The keypad receives the currently selected sensor value, the orientation,
                    // which value keyPadFor names, and the current min and max readings shown in
                    // the bubbles above.
                    RestartKeyPadPopup(
                        onAction = onAction,
                        selectedValue = dashBoardUiState.selectedSensorMinMaxValue.value,
                        isPotraitMode = dashBoardUiState.isPortraitMode.value,
                        keyPadFor = dashBoardUiState.keyPadFor,
                        minValue = dashBoardUiState.sensorMinMaxValue.minCurrent,
                        maxValue = dashBoardUiState.sensorMinMaxValue.maxCurrent
                    )
                }
            }
        }
    }
}
