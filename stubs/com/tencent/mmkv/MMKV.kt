/*
 * Stand-in for MMKV (com.tencent.mmkv): its native library cannot load on the JVM. Values are kept
 * in the SharedPreferences of the running application instead of MMKV's memory-mapped files.
 */
package com.tencent.mmkv

import android.app.ActivityThread
import android.content.Context
import java.io.File

class MMKV private constructor() {

    private val preferences
        get() = ActivityThread.currentApplication().getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    fun encode(key: String, value: Boolean): Boolean = preferences.edit().putBoolean(key, value).commit()

    fun encode(key: String, value: String?): Boolean = preferences.edit().putString(key, value).commit()

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun decodeString(key: String): String? = preferences.getString(key, null)

    companion object {
        private val defaultInstance = MMKV()

        /** Returns the root directory, as MMKV does. */
        fun initialize(context: Context): String = File(context.filesDir, "mmkv").absolutePath

        fun defaultMMKV(): MMKV = defaultInstance
    }
}
