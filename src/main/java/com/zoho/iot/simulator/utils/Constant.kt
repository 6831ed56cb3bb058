/*
 * Holds the app's shared values in one singleton: short snake_case and camelCase names, route
 * strings, user-facing text, MQTT field names, battery codes and two HTML pages. Most entries are
 * const val, which Kotlin copies into each caller at compile time, so a changed value reaches
 * callers only after they are recompiled. The templates and the CONTENT_ and GUIDE_ texts are
 * plain vals, built once when the object is first touched. Every member is a val, so there is no
 * shared mutable state and read order does not matter.
 */
package com.zoho.iot.simulator.utils

object Constant {

    const val DELETE = "Delete"
    /**
     * ACCOUNTS_URL, ZUID, C_ID and IAM_TOKEN hold short names, not the account URL, ids or token
     * themselves.
     */
    const val ACCOUNTS_URL = "accounts_url"
    const val ZUID = "zuid"
    const val C_ID = "cid"
    const val VIBRATE = "vibrate"
    const val VOLUME = "volume"
    const val CURRENT_USER_NAME = "current_user_name"
    const val RING = "ring"
    const val SCOPE = "ZohoIOT.iotfullaccess.All"
    const val IAM_TOKEN = "iam_token"
    /**
     * Base URL with no trailing slash, so any path appended to it needs its own leading slash.
     */
    const val IAMURL = "https://accounts.zoho.com"
    /**
     * Steps are numbered by hand and split by \n; the same four steps appear as <li> items in
     * htmlTemplate, so edit both together. The curly quotes are non-ASCII, so the file must stay
     * saved as UTF-8.
     */
    const val LISTOFSCANNER = "1. Login to the Zoho IOT application\n2. Proceed to “Quick Start” page \n3. Select the Onboard Smartphone option in the device corner\n4. Scan QR code in Step 2 and connect your phone"

    val htmlTemplate =  "<!DOCTYPE html>\n" +
            "<html>\n" +
            "<head>\n" +
            "    <style>\n" +
            "   \n" +
            "    @font-face {\n" +
            "            font-family: 'MyCustomFont';\n" +
            "            src: url('file:///android_asset/fonts/zoho_puvi_medium.ttf') format('truetype');\n" +
            "        }\n" +
            "        .privacy-list{\n" +
            "            list-style: decimal;\n" +
            "            list-style-position: outside;\n" +
            "            font-family: 'MyCustomFont', sans-serif;\n" +
            "            color: white;\n" +
            "            font-size:14px;\n" +
            "            \n" +
            "            \n" +
            "}\n" +
            "\n" +
            ".privacy-list li {\n" +
            "    margin-bottom: 5px;\n" +
            "    \n" +
            "}\n" +
            "    </style>\n" +
            "</head>\n" +
            "<body>\n" +
            "    <ul class=\"privacy-list\">\n" +
            "        <li>Login to the Zoho IOT application</li>\n" +
            "        <li>Proceed to “Quick Start” page</li>\n" +
            "        <li>Select the Onboard Smartphone option in the device corner</li>\n"+
            "         <li>Scan QR code in Step 2 and connect your phone</li>\n"+
            "    </ul>\n"+
            "</body>\n" +
            "</html>"

    val pdfTemplate =  "<!DOCTYPE html>\n" +
            "<html lang=\"en\">\n" +
            "<head>\n" +
            "    <meta charset=\"UTF-8\">\n" +
            "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
            "    <title>Embed PDF</title>\n" +
            "</head>\n" +
            "<body>\n" +
            "    <p>This page display a PDF file</p>\n" +
            "    <embed src=\"file:///android_asset/android_licenses.pdf\" type=\"application/pdf\" width=\"100%\" height=\"600px\">\n" +
            "</body>\n" +
            "</html>"

    /**
     * CONTENT_1 to CONTENT_4 are plain vals rather than const, so callers read them from the
     * object at run time instead of getting a compile-time copy.
     */
    val CONTENT_1 = "Experience the Zoho IOT application without owning a device using the ZiBot mobile app!"
    val CONTENT_2 = "If you're interested in trying out the Zoho IOT application but don't have a physical device, no worries! You can easily convert your smartphone into a functional IoT device to gain hands-on experience with the application and the ZiBot mobile app. This approach will allow you to see firsthand how data from devices is received and processed for monitoring and management within the Zoho IOT application."
    val CONTENT_3 = "After successfully installing the ZiBot app on your smartphone and connecting to the Zoho IOT's web application, you can monitor your smartphone directly from Zoho IOT's web interface, experiencing the monitoring of a real IoT device."
    val CONTENT_4 = "First things first, you're probably curious about what kind of data the Zoho IOT application will use from your smartphone when it's converted into a device. The data collected by the application from your smartphone can provide a comprehensive overview of various parameters, helping you understand the power of IoT monitoring and management."
    /**
     * Seven-step form of the connect instructions; GUIDE_POINT below covers the same path in five
     * steps with quoted menu names. Both number their lines by hand, so inserting a step means
     * renumbering the rest.
     */
    val GUIDE_POINT1 = "1. Go to the iot.zoho.com page and select Quickstart.\n2. Click on View Device.\n3. You will be redirected to your existing Devices page.\n4. In the top right corner, click the action button to open the menu.\n5. Select Connect Device.\n6. A popup will appear; click on Scan QR.\n7. You will receive your existing device's connection QR code."
    val GUIDE_POINT = "1. Please login to your ZohoIoT app in Web browser and Click \"Quickstart->View Device\".\n2. You will be redirected to your existing Devices page.\n3. In the top right corner, click the \"Action\" menu & Select \"Connect Device\" option.\n4. Click on \"Scan QR\" button in  appeared  popup dialog in the browser.\n5. Now,Scan the QR code again in Zibot mobile app to proceed next. "

    const val MQTT_VERSION = "mqtt_client_id"
    /**
     * MQTT_HOST through MQTT_DEVICE_ID hold field names, not broker settings; no host, port or
     * credential value is kept in this object.
     */
    const val MQTT_HOST = "mqtt_host"
    const val MQTT_PORT = "mqtt_port"
    const val MQTT_USERNAME = "mqtt_username"
    const val MQTT_PASSWORD = "mqtt_password"
    const val MQTT_DEVICE_ID = "mqtt_device_id"
    const val HOST_URL = "hosturl"
    const val BY_ZOHO_IOT = "by Zoho IOT"
    const val CLIENT_SECRET = ""
    const val NAME = "Alex Sample"
    const val DEBUG_URL = "debug_url"
    const val SPEED = "speed"
    /**
     * FLASH holds "light" and BRIGHT holds "brightness", so the constant name and its value
     * differ; search for the value string when tracing matches.
     */
    const val FLASH = "light"
    const val BRIGHT = "brightness"
    const val REDIRECT = "zohoiot://"
    /**
     * APP_NAME holds the name-style "app_name", while APPNAME at the end holds "ZOHOIOT"; the two
     * are easy to swap by mistake.
     */
    const val APP_NAME = "app_name"
    const val is_APP_INSTALL_FIRST_TIME = "is_app_install_first_time"
    const val PERMISSION_ROUTE = "permission_route"
    const val SCANNER_ROUTE = "scanner_route"
    const val DEVICE_ROUTE = "device_route"
    const val DASHBOARD_ROUTE = "dashboard_route"
    const val DASHBOARD_INNER_ROUTE = "dashboard_inner_route"
    const val DEVICE_CONNECT_ROUTE = "device_connect_route"
    const val MAP_DETAIL_PAGE = "map_detail_route"
    const val DEVICE_ID = "device_id"
    const val SCAN_CONTENT = "Scan to connect your smartphone as IOT device with to Zoho IOT and experience the the Zoho IOT application in a jiffy"
    const val SCAN_NOW = "Scan QR Code"
    const val VIEW_CONNECTION_HISTORY = "View Connection History"
    const val SMART_IOT_DEVICE = "Say Hey to ZiBot!"
    const val LOCATION_PERMISSION = "LocationPermission"
    const val LOGIN_CONTENT = "Witness the sensors in your phone send and receive data to Zoho IOT. Are you ready to experience your smartphone as an IoT device?"
    const val SIGN_IN = "Sign In"
    const val SIGN_OUT = "Sign Out"
    const val SIGNOUT_CONTENT = "On logging out from the application, locally saved data will be removed. However, it will  be available on the web app. Are you sure you want to logout?"
    /**
     * The *_ENABLE names hold camelCase strings starting with "is", unlike the snake_case names
     * above; ALTITUDE_ENABLE and BATTERY_LEVEL_ENABLE sit further down but follow the same
     * pattern.
     */
    const val STEPS_ENABLE = "isSteps"
    const val PIR_ENABLE = "isPir"
    const val GEO_LOCATION_ENABLE = "isGeoLocation"
    const val BRIGHTNESS_ENABLE = "isBrightness"
    const val ACCELEROMETER_ENABLE = "isAccelerometer"
    const val GYROSCOPE_ENABLE = "isGyro"
    const val PRESSURE_ENABLE = "isPressure"
    const val IS_PERMISSION_PAGE = "isPermissionPage"
    const val STEP_PERMISSION = "StepPermission"
    const val GRANT_PERMISSION = "Next"
    const val TRY_AGAIN = "Try Again"
    const val WELCOME = "Welcome!"
    const val ALERT = "play_sound"
    const val CAMERA_ROUTE = "camera_route"
    const val EXTRA_BATTERY_LOW = "battery_low"
    const val BATTERY_LEVEL_ENABLE = "isBatteryLevel"
    /**
     * Health codes run 1 to 5, then jump to 7, and property codes are 1, 3 and 4; any other value
     * has no name here, so a lookup over these sets needs a default branch.
     */
    const val BATTERY_HEALTH_UNKNOWN = 1
    const val BATTERY_HEALTH_GOOD = 2
    const val BATTERY_HEALTH_OVERHEAT = 3
    const val BATTERY_HEALTH_DEAD = 4
    const val BATTERY_HEALTH_OVER_VOLTAGE = 5
    const val BATTERY_HEALTH_COLD = 7
    const val BATTERY_PROPERTY_CHARGE_COUNTER = 1
    const val BATTERY_PROPERTY_CURRENT_AVERAGE = 3
    const val BATTERY_PROPERTY_CAPACITY = 4
    const val BATTERY_PLUGGED_USB = 23
    const val SAVE_CONFIG = "Save and Proceed"
    const val CONNECT_TIME = "ConnectTime"
    const val MESSAGE_SENT = "Message Sent"
    /**
     * The value has a capital V inside ("MessageInterVal"), and string comparison is
     * case-sensitive, so copy it exactly.
     */
    const val MESSAGE_INTERVAL = "MessageInterVal"
    const val STEPS = "Steps"
    const val ZOHO_PRIVACY_URL = "https://www.zoho.com/privacy.html"
    const val PRIVACY_CONTENT = "By installing and using the Zibot app, you agree to the collection and use of device and sensor details crucial for its functionality.  We prioritize your privacy and security with robust data protection measures. You retain the right to manage app permissions via your device settings."
    const val DEVICE_LOCATION = "Device Location"
    const val CONNECT_MOBILE_SIMULATOR = "connect_mobile_simulator"
    const val CREATE_MOBILE_SIMULATOR = "create_mobile_simulator"
    const val SENSOR_CONFIG_PAGE = "sensor_config_route"
    const val SENSOR_EDIT_PAGE = "sensor_edit_route"
    const val CONFIG_CONTENT = "We don’t track you.Data is sent to the application only when connected and can be viewed by users added in the application"
    const val CONFIG_CONTENT_TEXT = "You are just one step away from connecting to Zoho IOT! Now, grant me access to collect sensor data from your smart phone. "
    const val WARNING = "Warning"
    const val WARNING_CONTENT = "On resetting the device, locally saved data will be deleted. Are you sure you want to reset the device?"
    const val PROCEED = "Proceed"
    const val CANCEL = "Cancel"
    /**
     * These title-case labels are separate from the *_INNER_PAGE route strings and the *_ENABLE
     * names for the same sensors.
     */
    const val ALTITUDE = "Altitude"
    /**
     * Route values mostly end in "_route", but STEP_INNER_PAGE, GYRO_INNER_PAGE and CONFIG_PAGE do
     * not, so routes can't be picked out by suffix.
     */
    const val STEP_INNER_PAGE = "step_inner_page"
    const val ALTITUDE_INNER_PAGE = "altitude_inner_route"
    const val PRESSURE_INNER_PAGE = "pressure_inner_route"
    const val GYRO_INNER_PAGE = "gyro_inner_page"
    const val ACELERO_INNER_PAGE = "acelero_inner_route"
    const val ACCELEROMETER = "Accelerometer"
    const val GYROSCOPE = "Gyroscope"
    const val PRESSURE = "Pressure"
    const val DEVICE_CONNECTION_TIMER = "Device Connection Timer"
    const val SENSOR_COUNT = "sensor_count"
    const val MESSAGE_SENDING_INTERVAL = "Message Sending Interval"
    const val PHONE_TEMPERATURE = "Phone Temperature"
    const val CONNECT_CONTENT = "Your phone is about to be used as an IoT device\nfor a short duration"
    const val IS_CONFIG_PAGE = "isConfigPage"
    const val SLIDER_TO_CONNECT = "Slide to Connect"
    const val MODIFIED_MESSAGE = "Device has been deleted. You will be redirected to scanning screen"
    const val BIO_METRIC = "bio_metric"
    const val CONFIG_PAGE = "config_page"
    const val LOGIN_ROUTE = "login_route"
    const val ALTITUDE_ENABLE = "isAltitude"
    const val OK = "ok"
    const val APPNAME = "ZOHOIOT"
}
