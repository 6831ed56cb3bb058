/*
 * Gathers device facts and small helpers for the simulator: date-string reformatting, hardware and
 * OS identifiers, CPU, memory and disk figures, temperatures, IP addresses and network
 * reachability. Each top-level function stands alone, and those needing a content resolver or
 * system service reach it through ZohoSimulator.instance, so that instance must exist before they
 * are called. Readings from sysfs files or system services are scaled into whole units (memory and
 * disk in mebibytes, temperatures divided by 1000). Most failures fall back to 0, 0.0 or the text
 * "Unavailable" rather than propagating. The four date helpers share one parse pattern and differ
 * mainly in their output pattern.
 */
package com.zoho.iot.simulator.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.ActivityManager.MemoryInfo
import android.content.Context
import android.content.Context.ACTIVITY_SERVICE
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings
import android.util.Log
import com.zoho.iot.simulator.ZohoSimulator
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Enumeration
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import kotlin.math.roundToInt

/**
 * Scales by densityDpi relative to the 160 dpi baseline and rounds to the nearest pixel; at 480
 * dpi the factor is 3, so 10 becomes 30.
 */
fun Int.convertDpToPixel(): Int {
    val metrics = Resources.getSystem().displayMetrics
    return (this * (metrics.densityDpi / 160f)).roundToInt()
}

@Throws(ParseException::class)
fun getTimeInSecond(inputTime: String): String {
    // Input must match this Date.toString()-style pattern; a mismatch makes parse throw
    // ParseException, as declared above.
    val pattern = "EEE MMM dd HH:mm:ss z yyyy"
    val readableFormat: SimpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
    readableFormat.timeZone = TimeZone.getTimeZone("Etc/UTC")
    // Keeps only the minute and two-digit second of the parsed instant, so hours are dropped.
    val gmtFormat: SimpleDateFormat = SimpleDateFormat("m:ss")
    return gmtFormat.format(readableFormat.parse(inputTime)!!)
}

/**
 * Same parsing as getTimeInSecond; the output uses 12-hour clock digits with no AM/PM marker, so
 * morning and evening times look alike.
 */
fun getTimeInTable(inputTime: String): String {
    val pattern = "EEE MMM dd HH:mm:ss z yyyy"
    val readableFormat: SimpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
    readableFormat.timeZone = TimeZone.getTimeZone("Etc/UTC")
    val gmtFormat: SimpleDateFormat = SimpleDateFormat("hh:mm:ss")
    return gmtFormat.format(readableFormat.parse(inputTime)!!)
}

fun getTimeIn12Hours(inputTime: String): String {
    val pattern = "EEE MMM dd HH:mm:ss z yyyy"
    val readableFormat: SimpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
    readableFormat.timeZone = TimeZone.getTimeZone("Etc/UTC")
    val gmtFormat: SimpleDateFormat = SimpleDateFormat("hh:mm:ss a")
    // Uppercasing normalises the AM/PM marker, whose text and case come from the default locale.
    return gmtFormat.format(readableFormat.parse(inputTime)!!).uppercase(Locale.ROOT)
}

fun getFormatDate(inputTime: String): String {
    val pattern = "EEE MMM dd HH:mm:ss z yyyy"
    val readableFormat: SimpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
    readableFormat.timeZone = TimeZone.getTimeZone("Etc/UTC")
    // The full month name comes from the default locale, unlike the English-only parser.
    val gmtFormat: SimpleDateFormat = SimpleDateFormat("dd MMMM yyyy")
    return gmtFormat.format(readableFormat.parse(inputTime)!!)
}

@SuppressLint("HardwareIds")
fun getHostname(): String {
    return Settings.Global.getString(ZohoSimulator.instance.contentResolver, "device_name")
}


@SuppressLint("HardwareIds")
fun getDeviceId(): String {
    // Any exception, including the one from !! when no ID is stored, is turned into its message
    // text, so callers get a string either way.
    return try {
        Settings.Secure.getString(
            ZohoSimulator.instance.contentResolver,
            Settings.Secure.ANDROID_ID
        )!!
    } catch (ex: Exception) {
        ex.message.toString()
    }
}

fun getManufacturer(): String {
    return Build.MANUFACTURER
}

fun getModel(): String {
    return Build.MODEL
}

fun getAndroidVersion(): String {
    // No separator is inserted between the prefix and the release text.
    return "android" + Build.VERSION.RELEASE
}

fun getAndroidBuildNumber(): String {
    return Build.VERSION.SDK_INT.toString()
}

/**
 * Counts processors currently available to the runtime, which can be fewer than those physically
 * present.
 */
fun getNumberOfCores(): Long {
    return Runtime.getRuntime().availableProcessors().toLong()
}

fun getCPUMaxFreq(): Long {
    // Opening is kept apart from reading so a missing file returns 0 before any read is tried.
    val reader: BufferedReader
    try {
        reader = BufferedReader(FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        return 0L
    }

    return try {
        val cpuMaxFreq = reader.readLine()
        reader.close()
        // Integer division truncates: a reading of 2841600 yields 2.
        return cpuMaxFreq!!.toLong() / 1000000
    } catch (e: IOException) {
        e.printStackTrace()
        0L
    }
}

fun getMEMTotal(): Long {
    val outInfo: MemoryInfo = MemoryInfo()
    val manager =
        ZohoSimulator.instance.getSystemService(ACTIVITY_SERVICE) as ActivityManager
    manager.getMemoryInfo(outInfo)
    // totalMem is in bytes; dividing by 1048576 gives whole mebibytes, so 4294967296 becomes 4096.
    return outInfo.totalMem / 1048576L
}

fun getTotalDiskSpace(): Long {
    val stat =
        StatFs(Environment.getRootDirectory().absolutePath)
    // Only the system partition plus the data partition below are summed; other mounts are not
    // counted.
    val totalDiskSpace = stat.blockCountLong * stat.blockSizeLong
    val stat1 =
        StatFs(Environment.getDataDirectory().absolutePath)
    // The sum becomes whole mebibytes, dropping any remainder.
    return (totalDiskSpace + stat1.blockCountLong * stat1.blockSizeLong) / 1048576L
}

fun getLocalIpAddress(): String {
    try {
        val interfaces: Enumeration<NetworkInterface> =
            NetworkInterface.getNetworkInterfaces()
        while (interfaces.hasMoreElements()) {
            val networkInterface: NetworkInterface = interfaces.nextElement()
            val enumIpAddress: Enumeration<InetAddress> = networkInterface.inetAddresses
            while (enumIpAddress.hasMoreElements()) {
                val inetAddress = enumIpAddress.nextElement()
                // Returns the first non-loopback IPv4 address in enumeration order; IPv6 addresses
                // are skipped.
                if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                    return inetAddress.hostAddress
                }
            }
        }
    } catch (ex: SocketException) {
        ex.printStackTrace()
        return "Unavailable"
    }
    // Reached when no interface offers a matching address.
    return "Unavailable"
}

fun getPublicIPAddress(): String {
    // The request runs on a fresh single-thread executor, off the calling thread, but get() below
    // still blocks the caller until it ends.
    val executor = Executors.newSingleThreadExecutor()
    val future = executor.submit(Callable<String> {
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL("http://whatismyip.akamai.com/")
            urlConnection = url.openConnection() as HttpURLConnection
            val inStr: InputStream = BufferedInputStream(urlConnection.inputStream)
            val buff = BufferedReader(
                InputStreamReader(inStr)
            )
            var s: String?
            val builder: StringBuilder = StringBuilder()
            // Each line is kept with a trailing newline, so the result ends in '\n'.
            while (buff.readLine().also { s = it } != null) {
                builder.append(s).append('\n')
            }
            urlConnection.disconnect()
            return@Callable builder.toString()
        } catch (e: IOException) {
            Log.e("Public IP: ", e.message!!)
            return@Callable "Unavailable"
        } finally {
            // Covers the exception path, where the disconnect above is not reached.
            urlConnection?.disconnect()
        }
    })
    // shutdown lets the submitted task finish while refusing new ones, so the worker thread ends
    // after the request.
    executor.shutdown()
    return try {
        // No timeout is given, so this waits as long as the connection takes; errors not caught
        // inside the task arrive here and also give "Unavailable".
        future.get()
    } catch (e: Exception) {
        e.printStackTrace()
        "Unavailable"
    }
}

fun getCpuTemp(): Double {
    return try {
        val reader = BufferedReader(FileReader("/sys/devices/virtual/thermal/thermal_zone0/temp"))
        val cpuTemp = reader.readLine()
        reader.close()
        // The reading is divided by 1000, so 45000 becomes 45.0; any failure, including a missing
        // file or non-numeric text, yields 0.0.
        cpuTemp!!.toDouble() / 1000
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        0.0
    }
}

/**
 * Reads the thermal zone through a shell cat process instead of a direct file read; empty output
 * returns a fixed fallback value and an exception returns 0.
 */
fun cpuTemperature(): Float {
    var p: Process? = null
    try {
        p = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone0/temp")
        // Waits for the process to exit before its output is read.
        p.waitFor()
        val bufferedReader = BufferedReader(InputStreamReader(p.inputStream))
        val output: String? = bufferedReader.use { it.readLine() }
        return if (null != output) {
            output.toFloat() / 1000f
        }else{
            51.0f
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    } finally {
        // The process is destroyed on every path, including after a successful return.
        p?.destroy()
    }
    return 0f
}

fun getGpuTemp (): Double{
    return try {
        // Same scaling as getCpuTemp but with a fixed zone number; where that zone file is absent
        // this returns 0.0.
        val reader = BufferedReader(FileReader("/sys/class/thermal/thermal_zone10/temp"))
        val gpuTemp = reader.readLine()
        reader.close()
        gpuTemp!!.toDouble() / 1000
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        0.0
    }
}

fun freeDISK(): Long {
    val stat = StatFs(Environment.getRootDirectory().absolutePath)
    // availableBlocks counts only space usable by the app, which can be less than the raw free
    // blocks.
    val free = stat.availableBlocksLong * stat.blockSizeLong
    val stat1 = StatFs(Environment.getDataDirectory().absolutePath)
    return (free + stat1.availableBlocksLong * stat1.blockSizeLong) / 1048576L
}

fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // No active network, or no capabilities for it, means unavailable.
    val activeNw =
        connectivityManager.activeNetwork ?: return false
    val capabilities: NetworkCapabilities =
        connectivityManager.getNetworkCapabilities(activeNw) ?: return false

    // Only Wi-Fi, cellular or Ethernet transport counts, and any other transport gives false;
    // whether the network actually reaches the internet is not checked.
    val result: Boolean = when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> false
    }
    return result
}

fun fahrenheitToCelsius(fahrenheit: Double): Double {
    // 212 gives (212 - 32) * 5 / 9 = 100.0; Double arithmetic keeps fractions.
    return (fahrenheit - 32) * 5 / 9
}
