/*
 * Checks that each test button on the home screen starts its route screen and that this screen
 * shows the network name it was handed.
 */
package com.ys.peaswalk

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoutesTest {
    private val app = RuntimeEnvironment.getApplication()

    // ARouter keeps its state in statics, which outlive an earlier test's Application in this JVM:
    // it is reset and the app's start runs again for this test's Application.
    @Before
    fun startRouterForThisApplication() {
        ARouter.openDebug()
        ARouter.getInstance().destroy()
        app.onCreate()
    }

    @Test
    fun testButtonsOpenTheirRouteScreensWithTheNetworkName() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        for ((button, screen) in listOf(
            R.id.safe_test to SafeTestActivity::class.java,
            R.id.net_test to NetTestActivity::class.java
        )) {
            home.findViewById<View>(button).performClick()
            // nextStartedActivity removes the intent it returns, so each pass reads the start
            // caused by its own click.
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            // The route screen is started from the captured intent, so its net_name extra is
            // exactly what the home screen put in.
            val shown = Robolectric.buildActivity(screen, intent).setup().get()
            val content = shown.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
            // Both screens must show DemoNet-5G, the name the home screen passes on in this test.
            assertEquals("DemoNet-5G", content.text)
        }
    }
}
