/*
 * Defines the MVI types for the login screen. LoginUiState holds one LoginFetchState: Idle,
 * Loading, Success with login data as text, or Error with a message and status. Event subtypes
 * carry login, logout, logout-page and device-delete requests.
 */
package com.zoho.iot.simulator.dashboardfolder

import android.app.Activity
import android.content.Context
import com.zoho.iot.simulator.mvi.UiEffect
import com.zoho.iot.simulator.mvi.UiEvents
import com.zoho.iot.simulator.mvi.UiState

class LoginContract {


    sealed class Effect : UiEffect
    sealed class LoginFetchState {

        data object Idle : LoginFetchState()
        data object Loading : LoginFetchState()
        data class Success(val LoginData: String) : LoginFetchState()
        data class Error(val error: String, val Status: String) : LoginFetchState()
    }

    data class LoginUiState(
        val loginState: LoginFetchState,
    ) : UiState

    sealed class Event : UiEvents {
        /**
         * Both fields are var and, in a data class, take part in equals and hashCode.
         */
        data class LoginEvent(
            var context: Context,
            var activity: Activity,
        ) : Event()

        data object onLogoutEvent : Event()

        data object OnDeviceDelete : Event()
        data object OnLogoutPageEvent : Event()
    }
}
