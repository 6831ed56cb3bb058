package com.zoho.iot.simulator.activity

import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadows.ShadowMediaPlayer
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
