/*
 * Stand-in for the push SDK's PushManager (com.igexin.sdk), which no registry serves and whose push
 * service is not here: it records the context it was initialised with and hands its log lines to
 * the logger.
 */
package com.igexin.sdk

import android.content.Context

fun interface DebugLogger {
    fun log(message: String)
}

class PushManager private constructor() {
    var initializedWith: Context? = null
        private set
    private var logger: DebugLogger? = null

    fun initialize(context: Context) {
        initializedWith = context
        logger?.log("push initialised for ${context.packageName}")
    }

    fun setDebugLogger(context: Context, logger: DebugLogger) {
        this.logger = logger
        logger.log("debug logger set for ${context.packageName}")
    }

    companion object {
        private val instance = PushManager()

        fun getInstance(): PushManager = instance
    }
}
