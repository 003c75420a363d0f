/*
 * Reports that unlocking a network failed, with the network name in the title. The close button,
 * the try-other text and the OK button each only dismiss it. Unlike the other two dialogs it does
 * not call setCancelable(false), so it keeps AlertDialog's default and can be cancelled.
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

class WifiUnlockFailDialog(context: Context, private val wifi: Wifi) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_unlock_fail)

        val wifiName = wifi.name
        findViewById<TextView>(com.zm.sport_zy.R.id.text_tip).text = "解锁$wifiName"+"失败"

        findViewById<ImageButton>(R.id.close_btn).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.try_other).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.ok_btn).setOnClickListener {
            dismiss()
        }

    }
}
