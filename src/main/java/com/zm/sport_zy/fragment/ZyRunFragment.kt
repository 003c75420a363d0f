/*
 * Runs a Wi-Fi screen with four swappable panels: it asks a controller from WifiControllerFactory
 * to scan and connect, then turns the controller's callbacks into a WifiState value. That value
 * picks the visible panel, its texts and its animations. Setup runs in this order: onCreateView
 * finds the panels and the three step icons, then onActivityCreated builds the adapter, applies
 * the first state and registers the listeners. One Handler carries both the one-second
 * connect-step chain and the one-second connection-status refresh, and onDestroyView drops
 * everything pending on it and swaps in a fresh controller.
 */
package com.zm.sport_zy.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.mediamain.android.wifi.NetworkUtils
import com.mediamain.android.wifi.WifiConnectListener
import com.mediamain.android.wifi.WifiController
import com.mediamain.android.wifi.WifiControllerFactory
import com.mediamain.android.wifi.WifiScanListener
import com.mediamain.android.wifiinfo.ConnectedWifiHelper
import com.ys.peaswalk.R
import com.zm.sport_zy.adapter.WifiListAdapter
import com.zm.sport_zy.data.Wifi

class ZyRunFragment : Fragment() {
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment; both timers below run through it.
     */
    private val handler = android.os.Handler()
    /**
     * Index of the next step icon to spin, from 0 up to 3; only advanceTimer increments it, and
     * the kConnecting branch resets it.
     */
    private var timerProgress: Int = 0
    /**
     * Kept as one field so handler.removeCallbacks can find and drop the exact instance that
     * advanceTimer posts.
     */
    private val advanceTimerRunnable = Runnable { advanceTimer() }

    /**
     * The controller is created lazily, so requireActivity is first called only after the fragment
     * is attached. onDestroyView destroys it and sets a new Lazy for the next view.
     */
    private var wifiManagerLazy = lazy {
        WifiControllerFactory.create(requireActivity())
    }
    /**
     * Holds the last non-empty scan result; adapter indexes passed to the item listeners index
     * into this list, not into the controller's own list.
     */
    private val wifiList = ArrayList<Wifi>()
    private lateinit var wifiAdapter: WifiListAdapter
    /**
     * Set only in onWifiClick and shown in the connect, success and failure texts.
     */
    private var selectedWifiName = ""
    /**
     * applyWifiState ignores a call for the current state, so this starting value decides whether
     * the first applied state runs its branch.
     */
    private var wifiState = WifiState.kList
    /**
     * -1 means no panel has been shown yet, so switchView has nothing to hide on its first call.
     */
    private var viewIndex = -1
    /**
     * The order fixes the panel indexes used by applyWifiState: 0 list, 1 connect status, 2
     * scanning, 3 not-found or turn-on prompt.
     */
    private lateinit var switchViews: ArrayList<View>
    private lateinit var animationViews: ArrayList<ImageView>

    /**
     * Ignores the clicked view and always navigates through ARouter to the same route with the
     * same fixed net_name extra.
     */
    object SafeTestClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            ARouter.getInstance().build("/wfglds/SafeTestActivity").withString("net_name","DemoNet-5G").navigation()
        }
    }
    object NetTestClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            ARouter.getInstance().build("/wfglds/NetTestActivity").withString("net_name","DemoNet-5G").navigation()
        }
    }

    // 连接中每秒推进一个检测步骤的动画，共三步
    private fun advanceTimer() {
        // A step that is still queued after the state has left kConnecting does nothing, so it
        // cannot overwrite the success or failure icons.
        if (wifiState != WifiState.kConnecting) return
        // Trace: first call with 0 spins icon 0 and moves to 1; the second marks icon 0 done and
        // spins icon 1; the third marks icon 1 done, spins icon 2 and reaches 3.
        if (timerProgress > 0) {
            animationViews[timerProgress - 1].clearAnimation()
            animationViews[timerProgress - 1].setImageResource(R.drawable.check_true)
        }
        animationViews[timerProgress].setImageResource(R.drawable.check_false)
        var rotate = AnimationUtils.loadAnimation(context, R.anim.loading_rotate)
        animationViews[timerProgress].startAnimation(rotate)
        timerProgress++
        if (timerProgress < 3) {
            handler.postDelayed(advanceTimerRunnable,1000)
        }
    }

    enum class WifiState {
        kList,
        kConnecting,
        kConnectSuccess,
        kConnectFail,
        kScan,
        kScanFail,
        kOpen
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.qes_fragment_home, container, false)


        // The list order here defines the indexes that switchView and applyWifiState use.
        switchViews = arrayListOf(
            view.findViewById<View>(R.id.wifi_list),
            view.findViewById<View>(R.id.wifi_state),
            view.findViewById<View>(R.id.wifi_scanf),
            view.findViewById<View>(R.id.wifi_search),
        )
        animationViews = arrayListOf(
            view.findViewById<ImageView>(R.id.wifi_initial),
            view.findViewById<ImageView>(R.id.wifi_testing),
            view.findViewById<ImageView>(R.id.wifi_ip_query),
        )

        return view
    }

    /**
     * 显示 switchViews 中第 i 个视图并隐藏之前显示的视图，已显示时返回 false
     */
    private fun switchView(i: Int): Boolean {
        // The return value reports whether anything changed; the callers in this class ignore it.
        if (viewIndex == i) return false
        if (viewIndex != -1) switchViews[viewIndex].visibility = View.GONE
        viewIndex = i
        switchViews[viewIndex].visibility = View.VISIBLE
        return true
    }

    private fun applyWifiState(state: WifiState) {
        // Skipping a repeated state keeps a second kConnecting call from restarting the step
        // chain.
        if (wifiState == state) return

        // Only the animation owned by the state being left is stopped here; the success and
        // failure branches clear the step icons themselves.
        if (wifiState == WifiState.kScan) view?.findViewById<ImageView>(R.id.wifi_scan_rotate)?.clearAnimation()
        else if (wifiState == WifiState.kConnecting) view?.findViewById<ImageView>(R.id.wifi_connecting)?.clearAnimation()

        wifiState = state
        when (state) {
            WifiState.kList -> {
                switchView(0)
            }
            WifiState.kConnecting -> {
                switchView(1)

                view?.findViewById<TextView>(R.id.wifi_connect_tip)?.text = "正在连接 $selectedWifiName"
                view?.findViewById<ImageView>(R.id.wifi_connecting)?.setImageResource(R.drawable.wifi_connecting)
                var rotate = AnimationUtils.loadAnimation(context, R.anim.loading_rotate)
                view?.findViewById<ImageView>(R.id.wifi_connecting)?.startAnimation(rotate)
                // Empties all three step icons so the chain starts from blank icons even after an
                // earlier success or failure.
                animationViews.forEach {
                    it.setImageDrawable(null)
                }
                // The step of an earlier attempt that is still queued is removed, so only one chain
                // runs. timerProgress must be reset before advanceTimer, which starts at index 0 and
                // marks index timerProgress - 1 as done.
                handler.removeCallbacks(advanceTimerRunnable)
                timerProgress = 0
                advanceTimer()

            }
            // Success and failure reuse panel 1 and stop every step spin, showing all three steps
            // as done or all as failed.
            WifiState.kConnectSuccess -> {
                switchView(1)
                view?.findViewById<TextView>(R.id.wifi_connect_tip)?.text =
                    "成功连接 $selectedWifiName"
                view?.findViewById<ImageView>(R.id.wifi_connecting)?.setImageResource(R.drawable.wifi_connect_ok)
                view?.findViewById<ImageView>(R.id.wifi_signal)?.isVisible = false
                animationViews.forEach {
                    it.clearAnimation()
                    it.setImageResource(R.drawable.check_true)
                }
            }
            WifiState.kConnectFail -> {
                switchView(1)
                view?.findViewById<TextView>(R.id.wifi_connect_tip)?.text = "连接 $selectedWifiName 失败"
                view?.findViewById<ImageView>(R.id.wifi_connecting)?.setImageResource(R.drawable.wifi_connect_fail)
                view?.findViewById<ImageView>(R.id.wifi_signal)?.isVisible = false
                animationViews.forEach {
                    it.clearAnimation()
                    it.setImageResource(R.drawable.check_false)
                }
            }
            // The scan rotation keeps running until the state changes, when the check at the top
            // of this method clears it.
            WifiState.kScan -> {
                switchView(2)
                var rotate = AnimationUtils.loadAnimation(context, R.anim.left_bottom_rotate)
                view?.findViewById<ImageView>(R.id.wifi_scan_rotate)?.startAnimation(rotate)
            }
            // kScanFail and kOpen share panel 3 and differ only by their texts; the
            // wifi_search_continue click handler reads wifiState to choose what to do.
            WifiState.kScanFail -> {
                switchView(3)
                view?.findViewById<TextView>(R.id.wifi_not_found)?.text = "没有发现附近的Wifi"
                view?.findViewById<TextView>(R.id.wifi_search_continue)?.text = "继续搜索"

            }
            WifiState.kOpen -> {
                switchView(3)
                view?.findViewById<TextView>(R.id.wifi_not_found)?.text = "请开启享用免费Wifi网络"
                view?.findViewById<TextView>(R.id.wifi_search_continue)?.text = "去开启Wifi"
            }

        }
    }

    private fun showPasswordDialog(wifi: Wifi) {
        // The callback receives the entered password as it; the state becomes kConnecting before
        // connectWithPassword, so a connect report arriving afterwards meets kConnecting.
        val dialog: AlertDialog = WifiPasswordDialog(requireContext(), wifi) {
            applyWifiState(WifiState.kConnecting)
            getWifiManager().connectWithPassword(wifi, it)
        }
        dialog.show()
        // The window exists only after show, so the flags are changed here; clearing the two flags
        // and forcing the soft input visible lets the keyboard open for the password field.
        dialog.window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            it.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            it.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
    }
    private fun randomizeNetStats() {
        // Each field gets a random whole number from an inclusive range; for example the delay is
        // any value from 20 to 50, drawn once per initView.
        view?.findViewById<TextView>(R.id.net_delay_time)?.text = (20..50).random().toString()
        view?.findViewById<TextView>(R.id.net_optimize_time)?.text = (6..10).random().toString()
        view?.findViewById<TextView>(R.id.net_stable_factor)?.text = (20..40).random().toString()
    }

    private fun initView() {
        // The adapter starts with the controller's own wifi list; later scan results reach it
        // through wifiList and updateData.
        wifiAdapter = WifiListAdapter(getWifiManager().wifi)
        val view = view
        if (view != null) {
            view.findViewById<RecyclerView>(R.id.wifi_list)?.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = wifiAdapter
            }
        }
        // Starts the repeating status refresh, which lasts until onDestroyView clears the handler.
        updateConnectionStatus()
        // Because onDestroyView resets wifiState to kList, this first kScan or kOpen call always
        // runs its branch in full.
        if (getWifiManager().isWifiEnabled()) {
            applyWifiState(WifiState.kScan)
            getWifiManager().startScan()
        } else {
            applyWifiState(WifiState.kOpen)
        }
        randomizeNetStats()

    }

    // 刷新当前网络连接信息，并每秒重新刷新
    private fun updateConnectionStatus() {
        // Checked in order: a connected Wi-Fi network first, then mobile data, and otherwise the
        // not-connected texts.
        val wifi = ConnectedWifiHelper.getConnectedWifi(requireContext())
        view?.findViewById<TextView>(R.id.net_connect)?.text = "已连接"
        if (wifi != null) {
            view?.findViewById<ImageView>(R.id.net_wifi)?.setImageResource(R.drawable.home_wifi)
            view?.findViewById<TextView>(R.id.net_name)?.text = wifi.name
        } else if (NetworkUtils.isMobileConnected(requireContext())) {
            view?.findViewById<ImageView>(R.id.net_wifi)?.setImageResource(R.drawable.network_signal)
            view?.findViewById<TextView>(R.id.net_name)?.text = "4G数据流量"
        } else {
            view?.findViewById<TextView>(R.id.net_connect)?.text = "未连接"
            view?.findViewById<ImageView>(R.id.net_wifi)?.setImageResource(R.drawable.home_wifi)
            view?.findViewById<TextView>(R.id.net_name)?.text = ""
        }
        // Each call posts one more run after 1000 ms, so the refresh repeats with no end condition
        // of its own.
        handler.postDelayed({
            updateConnectionStatus()
        }, 1000)
    }

    private fun initListeners() {
        // Does nothing while a scan is already running or while Wi-Fi is off.
        view?.findViewById<ImageButton>(R.id.wifiRefresh)?.setOnClickListener {
            if (wifiState != WifiState.kScan) {
                if (getWifiManager().isWifiEnabled()) {
                    applyWifiState(WifiState.kScan)
                    getWifiManager().startScan()
                }
            }
        }
        // In both kScanFail and kOpen the action is the same: if Wi-Fi is off, open it after the
        // user confirms, then scan; otherwise scan at once. Other states ignore the click.
        view?.findViewById<Button>(R.id.wifi_search_continue)?.setOnClickListener {
            if (wifiState == WifiState.kScanFail) {
                if (!getWifiManager().isWifiEnabled()) {
                    WifiConnectConfirmDialog(requireContext()) {
                        getWifiManager().openWifi()
                        getWifiManager().startScan()
                        applyWifiState(WifiState.kScan)
                    }.show()
                } else {
                    getWifiManager().startScan()
                    applyWifiState(WifiState.kScan)
                }
            } else if (wifiState == WifiState.kOpen) {
                if (!getWifiManager().isWifiEnabled()) {
                    WifiConnectConfirmDialog(requireContext()) {
                        getWifiManager().openWifi()
                        getWifiManager().startScan()
                        applyWifiState(WifiState.kScan)
                    }.show()
                } else {
                    getWifiManager().startScan()
                    applyWifiState(WifiState.kScan)
                }
            }
        }
        getWifiManager().setOnConnectListener(object : WifiConnectListener {
            // Rules: Wi-Fi off leads to kOpen; connected while connecting or after a failure leads
            // to success; a disconnect while connecting leads to failure; any report in kOpen
            // starts a scan. The status line is refreshed after every report.
            override fun onConnectChanged(connected: Boolean) {
                if (!getWifiManager().isWifiEnabled()) {
                    applyWifiState(WifiState.kOpen)
                } else if (connected && (wifiState == WifiState.kConnecting || wifiState == WifiState.kConnectFail)) {
                    applyWifiState(WifiState.kConnectSuccess)
                } else {
                    when (wifiState) {
                        WifiState.kConnecting -> {
                            if (connected) {
                                applyWifiState(WifiState.kConnectSuccess)
                            } else {
                                applyWifiState(WifiState.kConnectFail)
                            }
                        }
                        WifiState.kOpen -> {
                            applyWifiState(WifiState.kScan)
                        }
                        else -> {
                        }
                    }
                }
                updateConnectionStatus()
            }
        })
        getWifiManager().setOnScanListener(object : WifiScanListener {
            // A non-empty, usable result moves to the list only from kScan or kOpen, so a visible
            // connect panel stays up while the data still refreshes. An empty result sets
            // kScanFail only from kScan. With Wi-Fi off the list is emptied and the state does not
            // change.
            override fun onScanResult(listWifi: List<Wifi>) {
                if (getWifiManager().isWifiEnabled()) {
                    if (listWifi.isNotEmpty() && NetworkUtils.isWifiListAvailable(requireContext())) {
                        if (wifiState == WifiState.kScan || wifiState == WifiState.kOpen) {
                            applyWifiState(WifiState.kList)
                        }
                        wifiList.clear()
                        wifiList.addAll(listWifi)
                        wifiAdapter.updateData(wifiList)
                    } else {
                        if (wifiState == WifiState.kScan) {
                            applyWifiState(WifiState.kScanFail)
                        }
                    }
                } else {
                    wifiList.clear()
                    wifiAdapter.updateData(wifiList)
                }
            }
        })
        wifiAdapter.setOnWifiItemListener(object : WifiListAdapter.OnWifiItemListener {
            // The confirming dialog's callback reads wifiList[index] again, so it uses whatever
            // entry sits at that index when the user confirms.
            override fun onWifiCrack(index: Int) {
                val wifi = wifiList[index]
                WifiOperationDialog(requireContext(), wifi) {
                    showPasswordDialog(wifiList[index])
                }.show()
            }

            override fun onWifiClick(index: Int) {
                // Drops an index that no longer fits, for example after a shorter scan result has
                // replaced the list.
                if (index >= wifiList.size) return
                val wifi = wifiList[index]
                selectedWifiName = wifi.name
                // Checked in order, so a saved network connects through connectSaved without a
                // password dialog even if it is encrypted.
                if (wifi.isConnected) {
                    Toast.makeText(requireContext(), "已连接 ${selectedWifiName}", Toast.LENGTH_SHORT).show()
                } else if (wifi.isSaved) {
                    applyWifiState(WifiState.kConnecting)
                    getWifiManager().connectSaved(wifi)
                } else if (wifi.isEncrypt) {
                    showPasswordDialog(wifi)
                } else {
                    applyWifiState(WifiState.kConnecting)
                    getWifiManager().connectOpen(wifi)
                }
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView must run before initListeners, because initListeners registers a listener on
        // the lateinit wifiAdapter that initView creates.
        initView()
        view?.findViewById<Button>(R.id.safe_test)?.setOnClickListener(SafeTestClickListener)
        view?.findViewById<Button>(R.id.net_test)?.setOnClickListener(NetTestClickListener)
        initListeners()

    }

    private fun getWifiManager(): WifiController {
        // The first call after attach or after onDestroyView creates the controller.
        return wifiManagerLazy.value
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getWifiManager().destroy()
        // A recreated view gets a new controller, and initView applies its first state in full.
        wifiManagerLazy = lazy { WifiControllerFactory.create(requireActivity()) }
        // The reset makes the next view's first applyWifiState call run its branch, and makes
        // switchView treat no panel as shown.
        wifiState = WifiState.kList
        viewIndex = -1
        // A null token removes every pending callback and message, which stops both the step chain
        // and the status refresh.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the status line at once on resume, without waiting for the next one-second
        // run.
        updateConnectionStatus()
    }

}
