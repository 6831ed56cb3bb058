/*
 * Feeds a sensor event straight into the view model's sensorListener, then calls one tick of a
 * TelemetryCountDownTimer by hand, so the reading reaches uiState without a real timer running.
 * The pressure page is composed before the reading, so the test sees it update; the payload table
 * is composed after the tick. Both tests check the state and the text on screen.
 */
package com.zoho.iot.simulator.composeui.innerpages

import android.hardware.Sensor
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.composeui.PayLoadTable
import com.zoho.iot.simulator.viewmodel.MainMviViewModel
import com.zoho.iot.simulator.viewmodel.TelemetryCountDownTimer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import com.zoho.iot.simulator.activity.givePhoneSettings

/** The detail pages and the payload table show the session's readings (DetailRoutesTest: a card opens its page). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZohoSimulator::class)
class SessionReadingsPagesTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var viewModel: MainMviViewModel

    @Before
    fun setUp() {
        givePhoneSettings()
        viewModel = MainMviViewModel()
        viewModel.mainActivity = compose.activity
    }

    private fun showPressurePage() = compose.setContent {
        val state by viewModel.uiState.collectAsState()
        PressureInner(state) { viewModel.setEvent(it) }
    }

    /**
     * Robolectric builds the event from a shadow sensor of the given type and the given values,
     * e.g. 1.5, 2.5 and 3.5 for an accelerometer's x, y and z.
     */
    private fun sensorReading(type: Int, vararg values: Float) = viewModel.sensorListener.onSensorChanged(
        SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(values).build()
    )

    @Test
    fun aBarometerReadingOfTheSessionReachesTheChartAndTheTable() {
        showPressurePage()
        sensorReading(Sensor.TYPE_PRESSURE, 1013.5f)
        // With a 300000 ms total and a 2000 ms interval, onTick(298000) is the first tick, 2 s in;
        // runOnIdle runs it once composition is idle.
        compose.runOnIdle { TelemetryCountDownTimer(300000, 2000, viewModel).onTick(298000) }
        // The page recomposes with the new state before the nodes are counted.
        compose.waitForIdle()

        val chart = viewModel.uiState.value.pressureDataset.datasetList.valueOne
        // The chart holds exactly one point, and its value is the pressure reading.
        assertEquals(listOf(1013.5f), chart.map { it.y.toFloat() })
        // The title's current value and the table row's value cell.
        assertEquals(2, compose.onAllNodesWithText("1013.5").fetchSemanticsNodes().size)
    }

    @Test
    fun theSessionsReadingIsARowOfThePayloadTable() {
        sensorReading(Sensor.TYPE_ACCELEROMETER, 1.5f, 2.5f, 3.5f)
        compose.runOnIdle { TelemetryCountDownTimer(300000, 2000, viewModel).onTick(298000) }
        // The table is composed after the tick, so it renders state that already holds the
        // reading.
        compose.setContent { PayLoadTable(viewModel.uiState.collectAsState().value) }

        compose.onNodeWithText("Accelerometer Y").assertExists()
        // The y value 2.5 appears as its own cell.
        compose.onNodeWithText("2.5").assertExists()
    }
}
