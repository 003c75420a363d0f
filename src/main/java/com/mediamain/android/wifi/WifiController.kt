/*
 * Turns caller requests into WifiManager calls and Android's Wifi broadcasts into listener calls.
 * A receiver registered at construction rebuilds wifi on each scan-results broadcast and reports
 * connection outcomes. So startScan, openWifi and the connect methods only start work whose answer
 * comes back later through that receiver. Every connect path ends in enable, which reports failure
 * at once when Android refuses the network. destroy unregisters the receiver once the owner is
 * done.
 */
package com.mediamain.android.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.mediamain.android.wifiinfo.ConnectedWifiHelper
import com.zm.sport_zy.data.Wifi

/**
 * Scans, lists and connects Wifi networks through Android's WifiManager. Results and connection
 * changes arrive as Android's broadcasts and are handed to the listeners.
 */
class WifiController(private val context: Context) {
    private val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * There is one listener of each kind; a later setter call replaces the earlier one, and
     * broadcasts that arrive while none is set are dropped.
     */
    private var scanListener: WifiScanListener? = null
    private var connectListener: WifiConnectListener? = null

    /** The networks of the last scan, each name once. */
    val wifi = ArrayList<Wifi>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                    // The same list object is cleared, refilled and handed to the listener, so a
                    // listener that keeps it also sees the next scan's contents.
                    wifi.clear()
                    wifi.addAll(readScanResults())
                    scanListener?.onScanResult(wifi)
                }
                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                    // Only a finished attempt counts; the steps in between are not a result.
                    val info = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                    // A broadcast without network info has a null state and falls through to the
                    // empty branch.
                    when (info?.state) {
                        NetworkInfo.State.CONNECTED -> connectListener?.onConnectChanged(true)
                        NetworkInfo.State.DISCONNECTED -> connectListener?.onConnectChanged(false)
                        else -> {}
                    }
                }
                WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                    val state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
                    // Wifi that has just come on or gone off has no connection yet.
                    if (state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_DISABLED) {
                        connectListener?.onConnectChanged(false)
                    }
                }
            }
        }
    }

    init {
        val filter = IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        context.registerReceiver(receiver, filter)
    }

    private fun readScanResults(): List<Wifi> {
        val connectedName = ConnectedWifiHelper.getConnectedWifi(context)?.name
        // Names are compared without the quotes Android keeps around a configured SSID, so a saved
        // SSID stored as Home in quotes matches the scanned Home.
        val savedNames = wifiManager.configuredNetworks.orEmpty().map { it.SSID.removeSurrounding("\"") }
        // Hidden networks with an empty name are dropped, and the first result of each name is
        // kept in scan order: Cafe, Office, Cafe gives Cafe and Office. A network counts as
        // encrypted when its capabilities mention WEP, PSK, EAP or SAE, so [WPA2-PSK-CCMP][ESS] is
        // encrypted through PSK and [ESS] alone is open.
        return wifiManager.scanResults.orEmpty()
            .filter { !it.SSID.isNullOrEmpty() }
            .distinctBy { it.SSID }
            .map { result ->
                Wifi(
                    result.SSID,
                    listOf("WEP", "PSK", "EAP", "SAE").any { result.capabilities.orEmpty().contains(it) },
                    result.SSID in savedNames,
                    result.SSID == connectedName
                )
            }
    }

    fun isWifiEnabled(): Boolean = wifiManager.isWifiEnabled

    fun startScan() {
        wifiManager.startScan()
    }

    fun openWifi() {
        wifiManager.setWifiEnabled(true)
    }

    fun connectOpen(wifi: Wifi) {
        connect(WifiConfiguration().apply {
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }, wifi)
    }

    fun connectSaved(wifi: Wifi) {
        // Looks the stored configuration up by its quoted name; no match gives -1, which enable
        // reports as a failure without asking Android.
        enable(wifiManager.configuredNetworks.orEmpty().firstOrNull { it.SSID == "\"${wifi.name}\"" }?.networkId ?: -1)
    }

    fun connectWithPassword(wifi: Wifi, password: String) {
        connect(WifiConfiguration().apply {
            allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            preSharedKey = "\"$password\""
        }, wifi)
    }

    private fun connect(config: WifiConfiguration, wifi: Wifi) {
        config.SSID = "\"${wifi.name}\""
        enable(wifiManager.addNetwork(config))
    }

    // A network that Android can't add or enable never connects, so that is the result at once.
    private fun enable(networkId: Int) {
        // The true argument tells Android to disable the other networks so that this one is tried
        // now; success here only means the attempt started, and the outcome arrives later through
        // the receiver.
        if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
            connectListener?.onConnectChanged(false)
        }
    }

    fun setOnConnectListener(listener: WifiConnectListener) {
        connectListener = listener
    }

    fun setOnScanListener(listener: WifiScanListener) {
        scanListener = listener
    }

    fun destroy() {
        context.unregisterReceiver(receiver)
    }
}
