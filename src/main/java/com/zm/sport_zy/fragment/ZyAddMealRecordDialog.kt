/*
 * Presents a full-screen, transparent, non-cancellable dialog for entering a meal name and its
 * kcal. The mealName and mealKcal fields prefill the two inputs when the view is created. Confirm
 * validates the input, dismisses the dialog and calls onDismissed and then onMealConfirmed on the
 * listener; the close icon calls only onDismissed. Dismissing through dismissAllowingStateLoss
 * clears both prefill fields, so a reused instance opens empty unless they are set again.
 * Immersive flags are set in onCreate, onCreateView and onStart, and show falls back to
 * commitAllowingStateLoss when a normal show throws.
 */
package com.zm.sport_zy.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zm.common.utils.LayoutUtils
import com.zm.common.utils.LogUtils
import com.zm.common.utils.ScreenUtils
import com.zm.common.utils.ToastUtils
import com.zm.sport_zy.R

class ZyAddMealRecordDialog : DialogFragment() {

    private val ZyTag:String = "ZyAddMealRecordDialog"
    /**
     * When no listener is set, confirm taps do nothing and the close icon only dismisses.
     */
    private var positiveClickListener: MealRecordListener? = null
    /**
     * Plain text copied into the inputs in onViewCreated; set it before show to prefill. The kcal
     * text is parsed only on confirm.
     */
    var mealName:String = ""
    var mealKcal:String = ""
    interface MealRecordListener {
        fun onDismissed()
        fun onMealConfirmed(mealName:String, mealKcal:Float)
    }

    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }
    /**
     * Every dismissal in this class goes through dismissDialog to this override, which clears the
     * prefill text first.
     */
    override fun dismissAllowingStateLoss() {
        mealName=""
        mealKcal=""
        super.dismissAllowingStateLoss()
    }

    fun setPositiveClickListener(listener: MealRecordListener)
    {
        this.positiveClickListener = listener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        LogUtils.tag(ZyTag).d("onActivityCreated")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtils.tag(ZyTag).d("onAttach")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtils.tag(ZyTag).d("onCreate")
        // When the dialog or its window is not available yet, the statement is skipped. Kotlin
        // does not evaluate the right side of a safe-call assignment whose receiver is null, so
        // the !! cannot throw.
        val decorView = dialog?.window?.decorView
        // The flags are ORed onto the current bits, so the existing bits are kept. The same flags
        // are set again in onCreateView and onStart.
        decorView?.systemUiVisibility =
            decorView?.systemUiVisibility!! or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogUtils.tag(ZyTag).d("onCreateView")

        // The title feature is requested here, before the returned view becomes the dialog's
        // content.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A full-size window with a transparent background lets the inflated layout draw its own
        // rounded card over a see-through screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        val decorView = dialog?.window?.decorView
        decorView?.systemUiVisibility =
            decorView?.systemUiVisibility!! or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE

        // attachToRoot is false because the DialogFragment places the returned view itself.
        return inflater.inflate(R.layout.hw_dialog_health, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.tag(ZyTag).d("onDestroy")
    }
    override fun onDestroyView() {
        super.onDestroyView()

        LogUtils.tag(ZyTag).d("onDestroyView")
    }
    override fun onDetach() {
        super.onDetach()
        LogUtils.tag(ZyTag).d("onDetach")
    }
    override fun onPause() {
        super.onPause()
        LogUtils.tag(ZyTag).d("onPause")
    }
    override fun onResume() {
        super.onResume()
        LogUtils.tag(ZyTag).d("onResume")
    }
    override fun onStart() {
        super.onStart()
        LogUtils.tag(ZyTag).d("onStart")
        val decorView = dialog?.window?.decorView
        decorView?.systemUiVisibility =
            decorView?.systemUiVisibility!! or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is dismissed before the listener is told, and no meal is reported.
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismissDialog()
            positiveClickListener?.onDismissed()
        }


        // The prefill runs on each view creation, so it uses whatever the fields hold at that
        // moment.
        requireView().findViewById<EditText>(R.id.edit_meal_name).apply {
            setText(mealName)
        }
        requireView().findViewById<EditText>(R.id.edit_meal_kcal).apply {
            setText(mealKcal)
        }

        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Without a listener the tap is ignored and the dialog stays open.
            if (null != positiveClickListener) {
                val editMealName = requireView().findViewById<EditText>(R.id.edit_meal_name).text
                val editMealKcal = requireView().findViewById<EditText>(R.id.edit_meal_kcal).text
                if(null != editMealName && null != editMealKcal) {
                    val mealName = editMealName.toString()
                    val mealKcalStr = editMealKcal.toString()
                    // An empty name, or a kcal that is empty or no number, shows a toast and keeps
                    // the dialog open. The name is not trimmed, so spaces alone count as input.
                    if(mealName.isEmpty()) {
                        ToastUtils.toast("请输入食品名称")
                        return@setOnClickListener
                    }
                    // toFloatOrNull accepts forms such as "250", "12.5" and "-3", which pass,
                    // while "" and "abc" return null and show the toast.
                    if(mealKcalStr.toFloatOrNull() == null) {
                        ToastUtils.toast("请输入热量kcal")
                        return@setOnClickListener
                    }
                    // The local mealName shadows the field, so clearing the fields during
                    // dismissal does not change the value reported below.
                    dismissDialog()

                    positiveClickListener?.onDismissed()
                    // The parse cannot fail here because toFloatOrNull already succeeded on the
                    // same string, for example "250" gives 250.0f.
                    val kcalFloat = mealKcalStr.toFloat()
                    positiveClickListener?.onMealConfirmed(mealName,kcalFloat)
                }
            }
        }

        val constraintLayout = requireView().findViewById<ConstraintLayout>(R.id.root_accessibility)
        // Rounds the corners of the root layout by 6 dp, converted to pixels.
        LayoutUtils.setClipViewCornerRadius(constraintLayout, ScreenUtils.dpToPx(6f).toInt())
    }
    override fun show(manager: FragmentManager, tag: String?) {
        // If super.show throws IllegalStateException, the exception is logged and the fragment is
        // added under the same tag with commitAllowingStateLoss.
        try {
            super.show(manager, tag)

        } catch (e: IllegalStateException) {
            LogUtils.tag(ZyTag).e(e)
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        }
        // These repeat the settings from onCreateView. When the dialog does not exist yet, the
        // safe calls do nothing and onCreateView applies them later.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
    companion object {
        /**
         * Returns a new dialog with no listener and empty prefill text.
         */
        fun createInstance(): ZyAddMealRecordDialog = ZyAddMealRecordDialog()
    }

}
