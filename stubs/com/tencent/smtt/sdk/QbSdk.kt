/*
 * Stand-in for the X5 browser SDK (com.tencent.smtt.sdk): the X5 core is a browser engine that is
 * not here. Calls go on to android.webkit where the platform has the same one; the callbacks are
 * told that no X5 core is loaded, settings are kept, and nothing is downloaded.
 */
package com.tencent.smtt.sdk

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.webkit.ValueCallback

object QbSdk {
    interface PreInitCallback {
        fun onCoreInitFinished()
        fun onViewInitFinished(isX5Core: Boolean)
    }

    /** The settings given to the SDK, under their own names or the setter's. */
    val settings = mutableMapOf<String, Any>()

    fun getCurrentProcessName(context: Context): String? =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            ?.firstOrNull { it.pid == Process.myPid() }?.processName

    /** No X5 core is loaded: the system WebView stays in use. */
    fun preInit(context: Context, callback: PreInitCallback?) {
        callback?.onCoreInitFinished()
        callback?.onViewInitFinished(false)
    }

    fun initX5Environment(context: Context, callback: PreInitCallback?) = preInit(context, callback)

    fun initTbsSettings(map: Map<String, Any>) = settings.putAll(map)

    fun setDownloadWithoutWifi(enabled: Boolean) = settings.put("downloadWithoutWifi", enabled)

    fun setCoreMinVersion(version: Int) = settings.put("coreMinVersion", version)

    fun setTbsListener(listener: TbsListener) = settings.put("tbsListener", listener)

    /** Without an X5 core there is no X5 cache to clear. */
    fun clearAllWebViewCache(context: Context, isClearCookie: Boolean) {
    }
}

interface TbsListener {
    fun onDownloadFinish(code: Int)
    fun onInstallFinish(code: Int)
}

object WebView {
    fun setDataDirectorySuffix(suffix: String?) {
        suffix?.let { android.webkit.WebView.setDataDirectorySuffix(it) }
    }
}

object CookieManager {
    fun getInstance() = this
    fun removeAllCookies(callback: ValueCallback<Boolean>?) =
        android.webkit.CookieManager.getInstance().removeAllCookies(callback)
}

object WebStorage {
    fun getInstance() = this
    fun deleteAllData() = android.webkit.WebStorage.getInstance().deleteAllData()
}

class WebViewDatabase private constructor(private val database: android.webkit.WebViewDatabase) {
    fun clearUsernamePassword() = database.clearUsernamePassword()
    fun clearHttpAuthUsernamePassword() = database.clearHttpAuthUsernamePassword()
    fun clearFormData() = database.clearFormData()

    companion object {
        fun getInstance(context: Context) = WebViewDatabase(android.webkit.WebViewDatabase.getInstance(context))
    }
}

/** The X5 core keeps the icons; without it there are none to remove. */
object WebIconDatabase {
    fun getInstance() = this
    fun removeAllIcons() {}
}

/** The X5 core keeps the geolocation grants; without it there are none to clear. */
object GeolocationPermissions {
    fun getInstance() = this
    fun clearAll() {}
}
