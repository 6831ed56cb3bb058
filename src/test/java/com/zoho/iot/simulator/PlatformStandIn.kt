package com.zoho.iot.simulator

import android.os.Looper
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import standin.platform.Platform

/** The platform stand-in (stubs/platform) on free localhost ports, its certificate in the run's trust store's folder. */
fun startPlatformStandIn(deviceLimit: Int = 10): Platform =
    Platform.start(File(System.getProperty("javax.net.ssl.trustStore")).parentFile, 0, 0, deviceLimit)

/** Runs the platform stand-in for one test class (a JUnit class rule). */
class PlatformStandIn : ExternalResource() {
    lateinit var platform: Platform
    override fun before() { platform = startPlatformStandIn() }
    override fun after() = platform.stop()
}

/** Idles the main thread, where the MQTT client hands its callbacks, until [condition] holds; fails after 30 s. */
fun until(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    assertTrue(condition())
}
