/*
 * Two route targets share one base that fills the screen with a single TextView.
 */
package com.ys.peaswalk

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/**
 * The screens behind the home screen's two test routes; each shows the network name it was
 * handed as net_name.
 */
open class NetNameActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing net_name extra gives null text, which a TextView shows as empty.
        setContentView(TextView(this).apply { text = intent.getStringExtra("net_name") })
    }
}

class SafeTestActivity : NetNameActivity()

class NetTestActivity : NetNameActivity()
