/*
 * Prints, for a person to read, the visible text of whatever activity the manifest names as
 * launcher.
 */
package com.ys.peaswalk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app as Android would, from the manifest's launcher entry, lets the main looper run
 * and prints what the screen shows. Run by name: see README.md.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // The intent comes from the manifest's launcher entry; the !! fails the run if the package
        // has none.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        // Lets one simulated second of posted and delayed work run, so text filled in shortly
        // after start is printed too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("${launcher.simpleName} shows:")
        printShown(activity.window.decorView)
    }

    private fun printShown(view: View) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped; buttons and edit fields are TextViews, so their text is printed too.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printShown(view.getChildAt(it)) }
    }
}
