package com.zoho.iot.simulator.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.accounts.zohoaccounts.IAMToken
import com.zoho.accounts.zohoaccounts.IAMTokenCallback
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource

/**
 * What a phone has and Robolectric's does not, read when the dashboard view model is made: a device
 * name and a notification sound (loaded as a Ringtone).
 */
fun givePhoneSettings() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    Settings.Global.putString(context.contentResolver, "device_name", "Test phone")
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Settings.System.DEFAULT_NOTIFICATION_URI), ShadowMediaPlayer.MediaInfo(500, 0))
}

/** A Wi-Fi network, which the app checks before it goes online. */
fun goOnline() {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
}

/** The sign-in stand-in's account (its settings), signed in through the stand-in: a new token each time. */
fun signIn(name: String = "tester", id: String = "42") {
    val context = ApplicationProvider.getApplicationContext<Context>()
    context.getSharedPreferences("sdk_standins", 0).edit().putString("account_name", name).putString("account_id", id).commit()
    IAMOAuth2SDK.getInstance(context).presentAccountChooser(null, object : IAMTokenCallback() {
        override fun onTokenFetchInitiated() {}
        override fun onTokenFetchComplete(iamToken: IAMToken?) {}
        override fun onTokenFetchFailed(errorCode: IAMErrorCodes?) {}
    }, emptyMap())
}
