/*
 * Shows an unlock-in-progress dialog with a spinning image, then after 2000 ms dismisses it and
 * opens WifiUnlockFailDialog for the same network. One Handler holds that delayed step. Each
 * button first clears everything pending on the Handler, so the fail dialog cannot appear after a
 * close or cancel and cannot appear twice. The background button closes the dialog now and shows
 * the fail dialog after 1000 ms instead.
 */
package com.zm.sport_zy.fragment

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.ys.peaswalk.R
import com.zm.sport_zy.data.Wifi

class WifiUnlockDialog(context: Context, private val wifi: Wifi) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_unlock)
        setCancelable(false)

        // 模拟解锁失败
        val handler = Handler()
        handler.postDelayed({
            dismiss()
            WifiUnlockFailDialog(context, wifi).show()
        }, 2000)

        // 动画
        val anim = AnimationUtils.loadAnimation(context, R.anim.loading_rotate)
        findViewById<ImageView>(R.id.unlock_wifi_ani).startAnimation(anim)

        val wifiName = wifi.name
        findViewById<TextView>(com.zm.sport_zy.R.id.text_tip).text = "正在尝试解锁$wifiName"

        // 关闭
        findViewById<ImageButton>(R.id.close_btn).setOnClickListener {
            handler.removeCallbacksAndMessages(null)
            dismiss()
        }
        // 后台解锁
        findViewById<Button>(R.id.backstage_unlock).setOnClickListener {
            handler.removeCallbacksAndMessages(null)
            dismiss()
            // This post runs after dismiss() on the Handler that was cleared just above, so it is
            // the only pending step, and the fail dialog still opens once the 1000 ms pass.
            handler.postDelayed({
                WifiUnlockFailDialog(context, wifi).show()
            }, 1000)
        }
        // 取消解锁
        findViewById<TextView>(R.id.cancel_unlock).setOnClickListener {
            handler.removeCallbacksAndMessages(null)
            dismiss()
        }
    }
}
