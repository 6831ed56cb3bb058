/*
 * Holds a login screen's state as read-only StateFlows, each backed by a private mutable flow that
 * only this class writes. Login progress comes from the token callback: the fetch start marks
 * loading, completion stores the user's zuid and name in Prefs before it flags success, and
 * failure disables the login button and records the error text. logoutScreen resets the progress,
 * and clearAllData wipes repository data on viewModelScope.
 */
package com.zoho.iot.simulator.viewmodel

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import com.zoho.accounts.zohoaccounts.UserData
import com.zoho.iot.simulator.ZohoSimulator
import com.zoho.iot.simulator.localdb.MqttRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {

    /**
     * Each update copies the current model, so any field not named in a copy keeps its earlier
     * value.
     */
    private val _isLoginCall = MutableStateFlow(LoginModel())
    val isLoginCall: StateFlow<LoginModel> = _isLoginCall.asStateFlow()

    private val _isLoader = MutableStateFlow(false)
    val isLoader: StateFlow<Boolean> = _isLoader.asStateFlow()

    private val _isNetworkAvailable = MutableStateFlow(true)
    val isNetworkAvailable: StateFlow<Boolean> = _isNetworkAvailable.asStateFlow()

    /**
     * Starts false; the fetch-start and fetch-complete callbacks set it true, and a failed fetch
     * sets it back to false.
     */
    private val _isLoginButtonEnable = MutableStateFlow(false)
    val isLoginButtonEnable: StateFlow<Boolean> = _isLoginButtonEnable.asStateFlow()

    fun logoutScreen() {
        _isLoginCall.update {
            // Clears loading, success and the error text together, so observers see an idle state
            // with no error.
            it.copy(isLoading = false, isSuccess = false, errormessage = "")
        }
    }

    fun proceedAfterLogin(context: Context) {
        val returnSignInDetail = IAMOAuth2SDK.getInstance(context)
        val currentUser: UserData? = returnSignInDetail.currentUser

        // With no current user, the safe call gives null and toString() stores the four-letter
        // text "null" rather than leaving the key unset.
        Prefs.putString("zuid", currentUser?.zuid.toString())
        Prefs.putString(
            "current_user_name", currentUser?.displayName
        )


        viewModelScope.launch {

        }
    }

    fun clearAllData() {
        viewModelScope.launch {
            // Uses the application instance rather than a caller's context; the launch is tied to
            // viewModelScope, so it is cancelled if the ViewModel is cleared first.
            MqttRepository.clearData(ZohoSimulator.getInstance())
        }
    }

    /**
     * Initialises the OAuth SDK with the IoT scope; the optional params are built but not passed on.
     */
    fun callOauthLogin(context: Context, activity: Activity) {
        val optionalParams: MutableMap<String, String> = HashMap()
        optionalParams["hide_signup"] = "true"
        optionalParams["hide_fs"] = "true"
        optionalParams["hide_title"] = "true"
        optionalParams["hide_change"] = "true"

        IAMOAuth2SDK.getInstance(context).init(
            "ZohoIOT.iotfullaccess.All", "ZOHOIOT", true
        )
    }


    /**
     * Every callback sets the button flag first and then updates the login model, so both flows
     * change on each token event.
     */
    val adminTokenCallback: IAMTokenCallback = object : IAMTokenCallback() {
        override fun onTokenFetchInitiated() {
            _isLoginButtonEnable.update {
                true
            }

            // Loading starts here; isSuccess stays false until the token arrives.
            _isLoginCall.update {
                it.copy(isLoading = true, isSuccess = false, errormessage = "")
            }
        }

        override fun onTokenFetchComplete(iamToken: IAMToken) {
            _isLoginButtonEnable.update {
                true
            }

            Log.e("token", "token fetched")

            // Stores the user's zuid and name before isSuccess turns true, so observers reacting to
            // the login can read them.
            proceedAfterLogin(ZohoSimulator.applicationContext())

            _isLoginCall.update {
                it.copy(isLoading = false, isSuccess = true, errormessage = "")
            }
        }

        override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {
            _isLoginButtonEnable.update {
                false
            }

            Log.e("IAMErrorCode", "code--------------" + errorCode?.description)
            _isLoginCall.update {
                it.copy(
                    isLoading = false,
                    isSuccess = false,
                    errormessage = errorCode?.trace?.message.toString()
                )
            }
        }
    }

}
