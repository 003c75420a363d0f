/*
 * Sets up toasts and ARouter when the process starts, then registers the wfglds route group by
 * hand.
 */
package com.ys.peaswalk

import android.app.Application
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.zm.common.utils.ToastUtils

class PeasWalkApp : Application() {

    override fun onCreate() {
        super.onCreate()
        ToastUtils.init(this)
        ARouter.init(this)
        // Each path maps to its activity class; a navigation call must name one of these paths to
        // open SafeTestActivity or NetTestActivity.
        ARouter.getInstance().addRouteGroup { atlas ->
            mapOf(
                "/wfglds/SafeTestActivity" to SafeTestActivity::class.java,
                "/wfglds/NetTestActivity" to NetTestActivity::class.java
            ).forEach { (path, screen) ->
                atlas[path] = RouteMeta.build(RouteType.ACTIVITY, screen, path, "wfglds", null, -1, Int.MIN_VALUE)
            }
        }
    }
}
