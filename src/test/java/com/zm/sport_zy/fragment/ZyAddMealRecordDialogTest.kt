/*
 * Drives the meal-record dialog on a live MainActivity: its input checks, how it reports to its
 * listener and how it resets after closing. JUnit builds a new instance per test, so each test
 * gets a fresh activity, dialog and call log.
 */
package com.zm.sport_zy.fragment

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.ys.peaswalk.MainActivity
import com.zm.sport_zy.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ZyAddMealRecordDialogTest {
    private val calls = ArrayList<String>()
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    /**
     * The dialog is prefilled with Rice, and the listener logs each callback as text so that the
     * order and values of calls can be compared.
     */
    private val dialog = ZyAddMealRecordDialog.createInstance().apply {
        mealName = "Rice"
        setPositiveClickListener(object : ZyAddMealRecordDialog.MealRecordListener {
            override fun onDismissed() {
                calls.add("dismissed")
            }

            override fun onMealConfirmed(mealName: String, mealKcal: Float) {
                calls.add("confirmed $mealName $mealKcal")
            }
        })
    }

    private fun show() {
        dialog.show(controller.get().supportFragmentManager, "meal")
        // Showing commits a fragment transaction, which runs only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun field(id: Int) = dialog.requireView().findViewById<EditText>(id)

    private fun click(id: Int) {
        dialog.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun confirmNeedsNameAndKcalThenHandsOnTheRecord() {
        show()
        assertTrue(dialog.requireView().clipToOutline)
        assertEquals("Rice", field(R.id.edit_meal_name).text.toString())
        field(R.id.edit_meal_name).setText("")
        // With the name empty, confirm is refused with the name toast, the dialog stays open and
        // nothing reaches the listener.
        click(R.id.tv_confirm)
        assertEquals("请输入食品名称", ShadowToast.getTextOfLatestToast())
        field(R.id.edit_meal_name).setText("Rice")
        click(R.id.tv_confirm)
        assertEquals("请输入热量kcal", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.requireDialog().isShowing)
        assertTrue(calls.isEmpty())

        // A lone dot is not a number, so it gets the same kcal toast as an empty field.
        field(R.id.edit_meal_kcal).setText(".")
        click(R.id.tv_confirm)
        assertEquals("请输入热量kcal", ShadowToast.getTextOfLatestToast())
        assertTrue(calls.isEmpty())

        field(R.id.edit_meal_kcal).setText("250")
        click(R.id.tv_confirm)
        // A valid confirm reports dismissal first, then the name and the kcal as a Float, 250
        // becoming 250.0; mealName is cleared afterwards.
        assertEquals(listOf("dismissed", "confirmed Rice 250.0"), calls)
        assertFalse(dialog.isAdded)
        assertEquals("", dialog.mealName)
    }

    @Test
    fun closeOnlyDismisses() {
        show()
        click(R.id.iv_close)
        assertEquals(listOf("dismissed"), calls)
        assertFalse(dialog.isAdded)
        assertEquals("", dialog.mealName)
    }

    @Test
    fun showAfterTheStateIsSavedStillAddsTheDialog() {
        // FragmentManager rejects a plain commit once the state is saved, so this pins that show
        // still gets the dialog added.
        controller.pause().stop().saveInstanceState(Bundle())
        show()
        assertSame(dialog, controller.get().supportFragmentManager.findFragmentByTag("meal"))
    }
}
