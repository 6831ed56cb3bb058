package com.zoho.iot.simulator.composeui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.pixplicity.easyprefs.library.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The licence gate's dialog refuses a key the remote config did not give, and stays. */
@RunWith(RobolectricTestRunner::class)
class ExpireDialogTest {
    @get:Rule val compose = createComposeRule()

    @Test
    fun aWrongKeyIsRefusedAndWritesNoMarker() {
        var dismissed: Boolean? = null
        compose.setContent { ExpireDialogInSecurityCode(onDismiss = { dismissed = it }) }
        compose.onNodeWithText("I agree").performClick()
        compose.onNodeWithText("Enter Test Key").performTextInput("ABC123")
        compose.onNodeWithText("Verify").performClick()
        compose.onNodeWithText("Invalid Test Key").assertExists()
        assertNull(dismissed)
        assertEquals("", Prefs.getString("is_app_install_first_time", ""))
    }
}
