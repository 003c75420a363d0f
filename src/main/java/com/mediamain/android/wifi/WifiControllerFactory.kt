/*
 * Builds a WifiController on the application context, so the controller holds no Activity.
 */
package com.mediamain.android.wifi

import android.app.Activity

object WifiControllerFactory {
    fun create(activity: Activity): WifiController = WifiController(activity.applicationContext)
}
