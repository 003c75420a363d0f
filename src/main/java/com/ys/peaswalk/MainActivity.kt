/*
 * Hosts ZyRunFragment as the whole content view and, on each creation while the location
 * permission is missing, asks Android for it.
 */
package com.ys.peaswalk

import android.Manifest
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.mediamain.android.wifi.NetworkUtils
import com.zm.sport_zy.fragment.ZyRunFragment

/**
 * The launcher: shows the Wifi home screen and asks for the location permission that Android
 * wants before it hands out scan results.
 */
class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the FragmentManager restores the fragment itself, so adding it again
        // would put a second copy on screen.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ZyRunFragment()).commit()
        }
        if (!NetworkUtils.isWifiListAvailable(this)) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        }
    }
}
