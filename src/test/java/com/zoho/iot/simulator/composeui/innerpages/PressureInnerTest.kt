package com.zoho.iot.simulator.composeui.innerpages

import android.content.Context
import android.hardware.Sensor
import android.media.RingtoneManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.dashboardfolder.DashBoardContract
import com.zoho.iot.simulator.viewmodel.MainMviViewModel
import com.zoho.iot.simulator.viewmodel.TelemetryCountDownTimer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.util.DataSource

/** The pressure detail page shows the session's readings and hands system back to the view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZohoSimulator::class)
class PressureInnerTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var viewModel: MainMviViewModel

    @Before
    fun setUp() {
        val app: Context = ApplicationProvider.getApplicationContext()
        // The default notification sound the view model loads at construction.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
            ShadowMediaPlayer.MediaInfo()
        )
        Settings.Global.putString(app.contentResolver, "device_name", "test phone")
        viewModel = MainMviViewModel()
        viewModel.mainActivity = compose.activity
        compose.setContent {
            val state by viewModel.uiState.collectAsState()
            PressureInner(state) { viewModel.setEvent(it) }
        }
    }

    @Test
    fun aBarometerReadingOfTheSessionReachesTheChartAndTheTable() {
        viewModel.accelerometerListener.onSensorChanged(
            SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_PRESSURE))
                .setValues(floatArrayOf(1013.5f)).build()
        )
        compose.runOnIdle { TelemetryCountDownTimer(300000, 2000, viewModel).onTick(298000) }
        compose.waitForIdle()

        val chart = viewModel.uiState.value.pressureDataset.datasetList.valueOne
        assertEquals(listOf(1013.5f), chart.map { it.y.toFloat() })
        // The title's current value and the table row's value cell.
        assertEquals(2, compose.onAllNodesWithText("1013.5").fetchSemanticsNodes().size)
    }

    @Test
    fun backLeavesTheDetailPageForTheOverview() {
        viewModel.setEvent(DashBoardContract.Event.GotoDetailsPage("Pressure"))
        compose.waitForIdle()
        assertEquals(DashBoardContract.PageSwitcher.Pressure, viewModel.uiState.value.pageSwitcher)

        compose.runOnIdle { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        assertEquals(DashBoardContract.PageSwitcher.Overview, viewModel.uiState.value.pageSwitcher)
    }
}
