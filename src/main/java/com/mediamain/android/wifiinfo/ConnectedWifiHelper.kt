/*
 * Names the Wifi network the device is on, using NetworkUtils to confirm that the active
 * connection is Wifi before it reads WifiManager's connection info.
 */
package com.mediamain.android.wifiinfo

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.mediamain.android.wifi.NetworkUtils
import com.zm.sport_zy.data.Wifi

object ConnectedWifiHelper {
    /** The Wifi network that the device is connected to, or null. */
    fun getConnectedWifi(context: Context): Wifi? {
        if (!NetworkUtils.isConnected(context, ConnectivityManager.TYPE_WIFI)) return null
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val name = wifiManager.connectionInfo?.ssid?.removeSurrounding("\"")
        // Android reports <unknown ssid> when the name can't be read, so that counts as no
        // network.
        if (name.isNullOrEmpty() || name == "<unknown ssid>") return null
        return Wifi(name, false, true, true)
    }
}
