/*
 * Runs the login screen's state machine: each LoginContract event becomes a LoginFetchState change
 * (Idle, Loading, Success or Error). Login sets up the OAuth SDK and shows an account chooser, and
 * the shared token callback reports the outcome. On a successful login the user's zuid and display
 * name go into preferences. The constructor reads that name back, so a returning user starts in
 * Success. Logout goes through the SDK and, when it succeeds, clears preferences and returns to
 * Idle.
 */
package com.zoho.iot.simulator.viewmodel

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.activity.MainActivity
import com.zoho.iot.simulator.dashboardfolder.LoginContract
import com.zoho.iot.simulator.mvi.base.BaseViewModel
import com.zoho.iot.simulator.utils.isNetworkAvailable
import kotlinx.coroutines.launch

class LoginMviViewModel(
    val mainActivity: MainActivity
) : BaseViewModel<LoginContract.Event, LoginContract.Effect, LoginContract.LoginUiState>() {
    /**
     * The init block runs right after this and may move the state to Success.
     */
    override fun createInitialState(): LoginContract.LoginUiState {
        return LoginContract.LoginUiState(LoginContract.LoginFetchState.Idle)
    }

    init {
        // The empty default means no user is stored; proceedAfterLogin writes this key and a
        // successful logout erases it.
        val currentUser = Prefs.getString("current_user_name", "")

        // A stored user name means a session already exists
        if (currentUser.isNotEmpty()) {
            // No token is fetched here, so Success carries an empty string.
            setState { it.copy(loginState = LoginContract.LoginFetchState.Success("")) }

        }
    }

    override fun handleEvent(events: LoginContract.Event) {
        when (events) {
            is LoginContract.Event.LoginEvent -> {
                callOauthLogin(events.context,mainActivity)
            }
            LoginContract.Event.OnDeviceDelete->{
                setState { it.copy(loginState = LoginContract.LoginFetchState.Success("")) }

            }
            // This resets the screen to Idle locally, without calling the SDK as onLogoutEvent
            // does.
            LoginContract.Event.OnLogoutPageEvent->{
                setState { it.copy(loginState = LoginContract.LoginFetchState.Idle) }

            }
            LoginContract.Event.onLogoutEvent->{
                callOauthLogoutLogin()
            }
        }
    }

    /**
     * presentAccountChooser receives this callback; it reports Loading when a fetch starts, then
     * either Success or Error.
     */
    val adminTokenCallback: IAMTokenCallback = object : IAMTokenCallback() {
        override fun onTokenFetchInitiated() {
            setState { it.copy(loginState = LoginContract.LoginFetchState.Loading) }

        }

        override fun onTokenFetchComplete(iamToken: IAMToken) {

            // Preferences are written before Success is set, so anything reacting to Success can
            // already read the stored name.
            proceedAfterLogin(ZohoSimulator.applicationContext())
            setState {
                it.copy(loginState = LoginContract.LoginFetchState.Success(iamToken.token.toString()))
            }
        }

        override fun onTokenFetchFailed(error: IAMErrorCodes?) {
            setState {
                // The IAMErrorCodes value is not passed on; every failure shows the same message.
                it.copy(loginState = LoginContract.LoginFetchState.Error("Something went wrong", "ERROR"))
            }
        }
    }

    fun proceedAfterLogin(context: Context) {
        var sdk = IAMOAuth2SDK.getInstance(context)
        val user = sdk.currentUser

        // If the SDK has no current user, the zuid is stored as the text "null".
        Prefs.putString("zuid", user?.zuid.toString())
        Prefs.putString("current_user_name", user?.displayName)
        viewModelScope.launch {

        }
    }

    fun callOauthLogin(context: Context,activity: Activity) {
        val options: MutableMap<String, String> = HashMap()
        options["hide_signup"] = "true"
        options["hide_fs"] = "false"
        options["hide_title"] = "true"
        var sdk = IAMOAuth2SDK.getInstance(context)
        val scope = "ZohoIOT.iotfullaccess.All"
        // The SDK is set up with the scope before the chooser is shown, which uses that setup.
        sdk.init(scope, "ZOHOIOT", true)
        // The chooser is shown over the constructor's mainActivity.
        sdk.presentAccountChooser(mainActivity, adminTokenCallback, options)

    }

    private fun callOauthLogoutLogin() {
        // Without a network or a current user, nothing happens and the state stays as it is.
        if (isNetworkAvailable(ZohoSimulator.getInstance())) {
            ZohoSimulator.getSdk()
                .getCurrentUser()?.let { iamUser ->
                    val sdk=ZohoSimulator.getSdk()
                    sdk.logoutAndRemove(
                        false, iamUser,
                        object : IAMOAuth2SDK.OnLogoutListener {
                            override fun onLogoutSuccess() {
                                // Keep the permission flags across the preference reset
                                val locationPermission =Prefs.getInt("LocationPermission", 0)
                                val stepPermission =Prefs.getInt("StepPermission", 0)
                                Prefs.clear()
                                Prefs.putInt("LocationPermission", locationPermission)
                                Prefs.putInt("StepPermission", stepPermission)
                                // Prefs.clear removed current_user_name, so a new instance of this
                                // view model starts Idle.
                                setState { it.copy(loginState = LoginContract.LoginFetchState.Idle) }
                            }

                            override fun onLogoutFailed() {

                            }
                        })
                }
        }
    }
}
