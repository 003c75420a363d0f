/*
 * Receives true or false whenever WifiController sees a connection finish or fail, or Wifi turn on
 * or off.
 */
package com.mediamain.android.wifi

interface WifiConnectListener {
    fun onConnectChanged(connected: Boolean)
}
