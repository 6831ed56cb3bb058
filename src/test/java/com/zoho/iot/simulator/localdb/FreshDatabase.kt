package com.zoho.iot.simulator.localdb

/**
 * Each Robolectric test has its own files folder, while MqttDatabase keeps one database for the
 * process: forget the one an earlier test opened in its folder, which Robolectric deletes (writes to
 * it then fail) so this test opens its own.
 */
fun forgetEarlierTestsDatabase() {
    MqttDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
}
