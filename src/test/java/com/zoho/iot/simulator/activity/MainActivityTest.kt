/*
 * Launches MainActivity under Robolectric and drives its Compose screens through an empty compose
 * rule, which attaches to whatever activity the scenario starts. Each test first calls start. That
 * supplies the phone settings and, for a verified install, writes the install marker into Prefs
 * before launch, so the sign-in pane shows instead of the test-key gate.
 */
package com.zoho.iot.simulator.activity

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.iot.simulator.viewmodel.MainMviViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The start of the app: the licence gate, the sign-in pane, the welcome pane, sign-out and the background flag. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Held so that close can shut the activity after each test. It stays null if a test never
     * reached start.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    private fun start(verified: Boolean) {
        givePhoneSettings()
        // Written before launch so that the activity starts past the licence gate.
        if (verified) Prefs.putString("is_app_install_first_time", "is_app_install_first_time")
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    @After fun close() { scenario?.close() }

    @Test fun aVerifiedInstallStartsOnTheSignInPane() {
        start(verified = true)
        compose.onNodeWithText("Sign In").assertExists()
        compose.onNodeWithText("Test Key").assertDoesNotExist()
    }

    @Test fun aFailedSignInIsToldThenSignInShowsTheWelcomePaneWithTheUserNameAndSignOutReturnsToSignIn() {
        start(verified = true)
        compose.onNodeWithText("Sign In").performClick()
        compose.waitForIdle()
        // No account is saved yet in the sdk_standins preferences, so this sign-in fails. The
        // toast is the only sign of it, and the pane stays.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText("Sign In").assertExists()

        // commit writes at once, so the account is already there when the second tap reads it.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("sdk_standins", 0).edit()
            .putString("account_name", "Alex Sample").putString("account_id", "4242").commit()
        compose.onNodeWithText("Sign In").performClick()
        compose.onNodeWithText("Welcome!").assertExists()
        compose.onNodeWithText("Alex Sample").assertExists()

        compose.onNodeWithContentDescription("Sign Out").performClick()
        // Sign-out asks for confirmation first, and Proceed gives it.
        compose.onNodeWithText("Proceed").performClick()
        compose.onNodeWithText("Sign In").assertExists()
        compose.onNodeWithText("Welcome!").assertDoesNotExist()
    }

    @Test fun leavingTheAppMarksTheDashboardStateAsInTheBackground() {
        start(verified = true)
        var viewModel: MainMviViewModel? = null
        // ViewModelProvider on the activity returns the instance the activity holds, so this
        // uiState is the one the lifecycle changes.
        scenario!!.onActivity { viewModel = ViewModelProvider(it)[MainMviViewModel::class.java] }
        // Moving to CREATED stops the activity, as leaving the app does. Returning to RESUMED
        // clears the flag again.
        scenario!!.moveToState(Lifecycle.State.CREATED)
        assertTrue(viewModel!!.uiState.value.isBackGroundState)
        scenario!!.moveToState(Lifecycle.State.RESUMED)
        assertFalse(viewModel!!.uiState.value.isBackGroundState)
    }

    @Test fun aFreshInstallIsHeldByTheGateAndAWrongKeyIsRefused() {
        start(verified = false)
        compose.onNodeWithText("I agree").performClick()
        compose.onNodeWithText("Enter Test Key").performTextInput("ABC123")
        compose.onNodeWithText("Verify").performClick()
        compose.onNodeWithText("Invalid Test Key").assertExists()
        // A refused key writes no install marker, so the next start still shows the gate.
        assertEquals("", Prefs.getString("is_app_install_first_time", ""))
    }
}
