/*
 * Titles itself with the network name and closes itself before passing on each choice. The unlock
 * button opens a WifiUnlockDialog for the same network, and the password button calls back to the
 * caller.
 */
package com.zm.sport_zy.fragment

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.ys.peaswalk.R
import com.zm.sport_zy.data.Wifi

/**
 * Offers two ways into an encrypted network: an unlock attempt (WifiUnlockDialog) or the
 * password, which inputPassword asks for.
 */
class WifiOperationDialog(
    context: Context,
    private val wifi: Wifi,
    private val inputPassword: () -> Unit
) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_operation)

        findViewById<TextView>(R.id.text_tip).text = wifi.name

        findViewById<ImageButton>(R.id.close_btn).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.unlock_btn).setOnClickListener {
            dismiss()
            // The unlock dialog is built on this dialog's context and the same Wifi, so it names
            // the same network.
            WifiUnlockDialog(context, wifi).show()
        }
        findViewById<Button>(R.id.password_btn).setOnClickListener {
            dismiss()
            inputPassword()
        }
    }
}
