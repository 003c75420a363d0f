/*
 * Shows short toasts from anywhere once init has stored the application context.
 */
package com.zm.common.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    private lateinit var context: Context

    /** The app's start hands in the application context that the toasts use. */
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun toast(text: String) {
        // Calling toast before init throws UninitializedPropertyAccessException from the lateinit
        // field.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
