/*
 * Asks the user for a Wi-Fi password in a dialog that cannot be cancelled, and passes an accepted
 * password to the caller's callback. The title shows the network name, and the password field
 * takes focus at once. A checkbox switches the field between masked and plain text. The connect
 * button accepts only input of eight or more characters; shorter input shows a toast and leaves
 * the dialog open.
 */
package com.zm.sport_zy.fragment

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.ys.peaswalk.R
import com.zm.sport_zy.data.Wifi

class WifiPasswordDialog(
    context: Context,
    private val wifi: Wifi,
    private val connectWifi: ((password: String) -> Unit)? = null
) : AlertDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_password)
        setCancelable(false)

        val wifiName = wifi.name
        findViewById<TextView>(com.zm.sport_zy.R.id.text_tip).text = "连接$wifiName"

        // 关闭
        findViewById<ImageButton>(R.id.close_btn).setOnClickListener {
            dismiss()
        }

        val editPassword = findViewById<EditText>(R.id.edit_password)

        // 获取焦点
        editPassword.requestFocus()

        // 明文
        val passwordToggle = findViewById<CheckBox>(com.zm.sport_zy.R.id.password_toggle)
        // The listener reads the checkbox it holds rather than the isChecked argument, and both
        // refer to the same checkbox here.
        passwordToggle.setOnCheckedChangeListener(PasswordToggleListener(passwordToggle, editPassword))

        findViewById<Button>(R.id.cancel_btn).setOnClickListener {
            dismiss()
        }
        // 连接
        findViewById<Button>(R.id.connect_btn).setOnClickListener {
            val password = editPassword.text.toString()
            // Length counts characters, so "1234567" (7) is refused and "12345678" (8) is
            // accepted. The dialog is dismissed before the callback runs, and with no callback the
            // tap only closes the dialog.
            if (password.length >= 8) {
                dismiss()
                connectWifi?.invoke(password)
            } else {
                Toast.makeText(context, "密码不能小于8位， 请重新输入", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 密码显示监听器
    private class PasswordToggleListener(
        private val passwordToggle: CheckBox,
        private val editPassword: EditText) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Both variations are combined with TYPE_CLASS_TEXT because a variation alone does not
            // set the input class.
            editPassword.inputType = if (passwordToggle.isChecked)
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
            else
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            // 输入框光标移到文本末尾
            editPassword.setSelection(editPassword.text.length)
        }
    }

}
