/*
 * Receives the deduplicated network list after every scan-results broadcast.
 */
package com.mediamain.android.wifi

import com.zm.sport_zy.data.Wifi

interface WifiScanListener {
    fun onScanResult(listWifi: List<Wifi>)
}
