/*
 * Converts dp to pixels with the system density: 8 dp at density 2.0 gives 16 px.
 */
package com.zm.common.utils

import android.content.res.Resources

object ScreenUtils {
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
