/*
 * Thin tagged wrapper over android.util.Log; each Logger keeps one tag for its debug and error
 * lines.
 */
package com.zm.common.utils

import android.util.Log

object LogUtils {
    fun tag(tag: String): Logger = Logger(tag)

    class Logger(private val tag: String) {
        fun d(message: String) {
            Log.d(tag, message)
        }

        fun e(throwable: Throwable) {
            Log.e(tag, throwable.message, throwable)
        }
    }
}
