package com.google.common.tools

import com.blankj.utilcode.util.GsonUtils
import com.google.common.api.model.ButtonStyle
import com.google.common.api.model.LoggedInData
import storage.KvStore

/**
 * Reads what the app stored in KvStore: the login token and data and the button style (JSON).
 */
object LocalStorageTools {
    const val TOKEN = "token"
    const val LOGGED_IN_DATA = "loggedInData"
    const val BUTTON_STYLE = "buttonStyle"

    fun isLoggedIn(): Boolean = !KvStore.mmkv.decodeString(TOKEN).isNullOrEmpty()

    fun getLoggedInData(): LoggedInData? = read(LOGGED_IN_DATA, LoggedInData::class.java)

    fun getButtonStyle(): ButtonStyle? = read(BUTTON_STYLE, ButtonStyle::class.java)

    private fun <T> read(key: String, type: Class<T>): T? =
        KvStore.mmkv.decodeString(key)?.let { GsonUtils.fromJson(it, type) }
}
