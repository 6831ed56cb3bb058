package com.zoho.iot.simulator

import android.app.Application
import android.content.Context
import android.util.Log
import com.pixplicity.easyprefs.library.Prefs
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.apptics.common.Apptics
import com.zoho.apptics.feedback.AppticsFeedback
import com.zoho.scanner.listeners.RecognizerInitListener
import com.zoho.scanner.zocr.ZohoScanEngine
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The main application class for the Zoho IOT Simulator app.
 *
 * This class handles the initialization of various components such as Easy Prefs,
 * scan engine, Zoho Accounts SDK, Apptics SDK, and Feedback SDK.
 *
 * It also provides companion object properties for application-wide utilities and data,
 * such as application-enable information and the MQTT test topic.
 */
class ZohoSimulator : Application() {

  /**
   * Set at construction so instance exists before onCreate runs; reading the lateinit before any
   * assignment would throw.
   */
  init {
    instance = this
  }

  override fun onCreate() {
    super.onCreate()
    instance = this
    val context: Context = this
    Prefs.Builder()
      .setContext(context)
      .setMode(Context.MODE_PRIVATE)
      .setPrefsName(packageName)
      .setUseDefaultSharedPreference(true)
      .build()

    // initialize for scan card sdk
    val scannerEngine = ZohoScanEngine.createInstance(context, null, null)
    // Engine start results are only logged: an init error does not stop app startup, and its
    // message and errorCode are dropped.
    scannerEngine.startEngine(context, object : RecognizerInitListener {
      override fun onInitError(message: String, errorCode: Int) {
        Log.i("Scan Engine", "Init Failed")
      }

      override fun onInitSuccess(module: String) {
        Log.i("Scan Engine", "Init successful")
      }
    })

    //initialising accounts sdk
    sdk = IAMOAuth2SDK.getInstance(context)

    // sdk must be assigned before init is called; any read of the lateinit before onCreate would
    // throw.
    sdk.init(
      "ZohoIOT.iotfullaccess.All", "ZOHOIOT", true
    )

    Apptics.init(this)
    AppticsFeedback.disableShakeForFeedback()
  }


  companion object {
    lateinit var sdk: IAMOAuth2SDK
    lateinit var instance: ZohoSimulator
    var appEnableKey: String? = null
    var appEnableDate: String = ""
    val dateHashMap: HashMap<String, Int> = HashMap()
    var CSRFToken: Boolean = false
    val MQTT_TEST_TOPIC: String = ""

    @JvmName("instanceOf")
    fun getInstance(): ZohoSimulator = instance

    @JvmName("sdkOf")
    fun getSdk(): IAMOAuth2SDK = sdk

    @JvmName("dateHashMapOf")
    fun getDateHashMap(): HashMap<String, Int> = dateHashMap

    fun isCSRFToken(): Boolean = CSRFToken

    /**
     * The licence key from remote config ("test_key"); null until it arrives.
     */
    fun isAppEnableKey(): String? = appEnableKey

    /**
     * The licence expiry test: true once today is past appEnableDate (remote config "date",
     * yyyy-MM-dd). A missing or unreadable date counts as expired.
     */
    fun isAppEnableDate(): Boolean {
      val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
      format.isLenient = false
      val lastDay = try {
        format.parse(appEnableDate)
      } catch (e: ParseException) {
        null
      } ?: return true
      return format.parse(format.format(Date()))!!.after(lastDay)
    }

    /**
     * public utility function to fetch application context
     */
    fun applicationContext(): Context {
      // Depends on instance, which init assigns as soon as the Application object is built.
      return instance.applicationContext
    }
  }

}
