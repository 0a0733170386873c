/*
 * Holds app-wide settings as mutable fields with empty, false or null defaults until they are set
 * at start. Only deviceModel is read once, from Build.MODEL.
 */
package config

import android.os.Build

/**
 * App-wide settings, filled by BasicApp in the main process.
 */
object AppConfig {
    var isDebug = false
    var flavor = false
    var h5BaseUrl = ""
    var testBaseUrl = ""
    var testH5Url = ""
    var h5Url = ""
    var merId = ""
    var statusBarColor = ""
    var fitsSystemWindows = false
    var buglyVersion = ""
    var buglyAppId: String? = null
    var isNativeCore = false
    var fixH5Path = false
    var appVersion = ""
    val deviceModel: String = Build.MODEL
}
