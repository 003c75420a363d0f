/*
 * Answers connection and permission questions from Android's ConnectivityManager and permission
 * check, for the Wifi controller, the connected-network lookup and the launcher's permission
 * request.
 */
package com.mediamain.android.wifi

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat

object NetworkUtils {
    /** Whether the active connection is a connected mobile-data one. */
    fun isMobileConnected(context: Context): Boolean = isConnected(context, ConnectivityManager.TYPE_MOBILE)

    fun isConnected(context: Context, type: Int): Boolean {
        val info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // False when there is no active network at all, so a device with nothing connected answers
        // false for every type.
        return info != null && info.isConnected && info.type == type
    }

    /** Android hands scan results only to an app that holds the location permission. */
    fun isWifiListAvailable(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
}
