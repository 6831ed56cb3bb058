package com.zoho.iot.simulator

import java.io.File
import org.junit.rules.ExternalResource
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
