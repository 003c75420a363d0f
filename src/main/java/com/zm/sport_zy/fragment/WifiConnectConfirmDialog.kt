/*
 * Inflates dialog_wifi_connect_confirm and wires its two buttons; the caller supplies what turning
 * Wifi on means.
 */
package com.zm.sport_zy.fragment

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import com.ys.peaswalk.R

/**
 * Asks before Wifi is turned on; only confirm runs openWifi.
 */
class WifiConnectConfirmDialog(
    context: Context,
    private val openWifi: () -> Unit
) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_connect_confirm)

        findViewById<Button>(R.id.cancel_btn).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.confirm_btn).setOnClickListener {
            // The dialog is dismissed first, so anything openWifi shows appears with this dialog
            // already gone.
            dismiss()
            openWifi()
        }
    }
}
