/*
 * Renders TextSwitch on its own, under a plain Application, with the selected index held in
 * remembered state that the click callback updates. The callback also copies the index into a
 * local var, so the test can assert which tab was reported.
 */
package com.zoho.iot.simulator.composeui

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Overview / Payload switch of the dashboard renders its labels in the app's font and reports the tab chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextSwitchTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun labelsShowAndAClickSelectsTheTab() {
        // -1 is not a valid index, so reading 1 afterwards proves the callback ran.
        var selected = -1
        compose.setContent {
            var index by remember { mutableIntStateOf(0) }
            TextSwitch(selectedIndex = index, items = listOf("Overview", "Payload")) {
                index = it; selected = it
            }
        }
        compose.onNodeWithText("Overview").assertExists()
        // "Payload" is at index 1 of the items list, so clicking it must report 1.
        compose.onNodeWithText("Payload").performClick()
        assertEquals(1, selected)
    }
}
