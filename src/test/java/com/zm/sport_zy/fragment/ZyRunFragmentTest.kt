/*
 * Runs the Wifi home screen inside MainActivity under Robolectric and checks what it shows and
 * what it asks of WifiManager. The helpers feed data in the order Android would: results sets what
 * a scan will read, and scan also broadcasts that results are ready. connectionResult and
 * wifiComesOn send the connection and Wifi-state broadcasts that WifiController turns into
 * listener calls. Time moves only when idle is called, so every delayed step is driven by
 * idle(seconds), such as the once-a-second status refresh or a connection's step chain.
 */
package com.zm.sport_zy.fragment

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ys.peaswalk.MainActivity
import com.ys.peaswalk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import java.time.Duration

/**
 * The home screen's jobs, through the launcher activity. The tests play the device's part:
 * scan results, saved networks and Android's broadcasts.
 */
@RunWith(RobolectricTestRunner::class)
class ZyRunFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
    private lateinit var activity: MainActivity

    private fun launch(locationGranted: Boolean = true) {
        // Granting before the activity is built keeps MainActivity from requesting the permission
        // and makes isWifiListAvailable answer true.
        if (locationGranted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /**
     * idleFor advances the clock by the given seconds and runs everything due by then; zero runs
     * only what is already due.
     */
    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Checks only the view's own visibility, not its parents'.
     */
    private fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    private fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Sets the results without any broadcast, so nothing changes on screen until a scan started
     * elsewhere delivers them.
     */
    private fun results(vararg networks: Pair<String, String>) =
        shadowOf(wifiManager).setScanResults(networks.map { (name, capabilities) ->
            ScanResult().apply { SSID = name; this.capabilities = capabilities }
        })

    private fun scan(vararg networks: Pair<String, String>) {
        results(*networks)
        // The broadcast reaches WifiController's receiver, which rereads the results and hands the
        // list on.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        idle()
    }

    private fun listItem(index: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.wifi_list)
        // A RecyclerView creates no row holders until it is measured and laid out; without this
        // step the holder lookup is null and the !! fails.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        return list.findViewHolderForAdapterPosition(index)!!.itemView
    }

    /**
     * Builds Wifi network info whose detailed state has the same name as the state, so CONNECTED
     * gives DetailedState.CONNECTED.
     */
    private fun wifiNetwork(state: NetworkInfo.State) = ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.valueOf(state.name), ConnectivityManager.TYPE_WIFI, 0, true, state)

    private fun connectionResult(state: NetworkInfo.State) {
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            .putExtra(WifiManager.EXTRA_NETWORK_INFO, wifiNetwork(state)))
        // A frame is let through: a pending layout holds back the main looper's other messages.
        idle(1)
    }

    private fun wifiComesOn() {
        // WifiController sees only the broadcast; setting the shadow's flag keeps isWifiEnabled
        // consistent with it.
        wifiManager.setWifiEnabled(true)
        app.sendBroadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
            .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED))
        idle()
    }

    /**
     * createdFromResId tells which drawable resource the step image was set from.
     */
    private fun stepImage(id: Int) = shadowOf(activity.findViewById<ImageView>(id).drawable).createdFromResId

    private fun latestDialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun statusShowsMobileDataAndNetFiguresInTheirRanges() {
        launch()
        // Robolectric's default active network is a connected mobile one, so the mobile-data label
        // and the connected text are expected.
        assertEquals("4G数据流量", text(R.id.net_name))
        assertEquals("已连接", text(R.id.net_connect))
        // Only the ranges are asserted: a delay of 35 passes and 51 fails.
        assertTrue(text(R.id.net_delay_time).toInt() in 20..50)
        assertTrue(text(R.id.net_optimize_time).toInt() in 6..10)
        assertTrue(text(R.id.net_stable_factor).toInt() in 20..40)
    }

    @Test
    fun statusFollowsTheConnectionEverySecond() {
        launch()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // With no active network, one simulated second later the status leaves the connected text
        // and the name is blank.
        connectivity.setActiveNetworkInfo(null)
        idle(1)
        assertEquals("未连接", text(R.id.net_connect))
        assertEquals("", text(R.id.net_name))

        connectivity.setActiveNetworkInfo(wifiNetwork(NetworkInfo.State.CONNECTED))
        // The name reaches the screen through ConnectedWifiHelper, which needs both Wifi network
        // info and a readable SSID.
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setSSID("Home") })
        idle(1)
        assertEquals("Home", text(R.id.net_name))
        assertEquals("已连接", text(R.id.net_connect))

        // The connected network in the list only toasts.
        scan("Home" to "[WPA2-PSK-CCMP][ESS]")
        listItem(0).performClick()
        assertEquals("已连接 Home", ShadowToast.getTextOfLatestToast())
        assertTrue(shown(R.id.wifi_list))
    }

    @Test
    fun scanShowsTheListAndRefreshScansAgain() {
        launch()
        assertTrue(shown(R.id.wifi_scanf))
        // Cafe appears twice but is listed once, giving two rows: Cafe at 0 and Office at 1. Cafe
        // is open, so its unlock button is gone.
        scan("Cafe" to "[ESS]", "Office" to "[WPA2-PSK-CCMP][ESS]", "Cafe" to "[ESS]")
        assertTrue(shown(R.id.wifi_list))
        assertFalse(shown(R.id.wifi_scanf))
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.wifi_list).adapter!!.itemCount)
        assertEquals("Office", listItem(1).findViewById<TextView>(R.id.wifi_name).text)
        assertEquals(View.GONE, listItem(0).findViewById<View>(R.id.wifi_unlock).visibility)

        // Android delivers the new scan's results after the refresh.
        results("Cafe" to "[ESS]")
        click(R.id.wifiRefresh)
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.wifi_list).adapter!!.itemCount)
        assertTrue(shown(R.id.wifi_list))
    }

    @Test
    fun emptyOrUnavailableScanOffersToSearchAgain() {
        launch(locationGranted = false)
        // Without the permission the scan broadcast still arrives, yet the screen offers to search
        // again instead of listing Cafe.
        scan("Cafe" to "[ESS]")
        assertTrue(shown(R.id.wifi_search))
        assertEquals("没有发现附近的Wifi", text(R.id.wifi_not_found))
        assertEquals("继续搜索", text(R.id.wifi_search_continue))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // After the grant, the continue button scans again and the staged Cafe result is listed.
        click(R.id.wifi_search_continue)
        assertTrue(shown(R.id.wifi_list))

        // An empty result first shows the scanning view after refresh, then the search-again view
        // once the empty scan arrives.
        results()
        click(R.id.wifiRefresh)
        assertTrue(shown(R.id.wifi_scanf))
        scan()
        assertTrue(shown(R.id.wifi_search))
        assertFalse(shown(R.id.wifi_list))
    }

    @Test
    fun wifiOffAsksBeforeTurningItOnAndScanning() {
        // Wifi is off before launch, so the screen opens on its turn-on prompt, and refresh leaves
        // it there.
        wifiManager.setWifiEnabled(false)
        launch()
        assertTrue(shown(R.id.wifi_search))
        assertEquals("请开启享用免费Wifi网络", text(R.id.wifi_not_found))
        assertEquals("去开启Wifi", text(R.id.wifi_search_continue))
        click(R.id.wifiRefresh)
        assertTrue(shown(R.id.wifi_search))

        click(R.id.wifi_search_continue)
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is WifiConnectConfirmDialog)
        // Cancel only closes the dialog; Wifi stays off.
        dialog.findViewById<Button>(R.id.cancel_btn).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(wifiManager.isWifiEnabled)

        click(R.id.wifi_search_continue)
        dialog = ShadowDialog.getLatestDialog()
        // Confirm enables Wifi and the screen moves on to scanning.
        dialog.findViewById<Button>(R.id.confirm_btn).performClick()
        idle()
        assertTrue(wifiManager.isWifiEnabled)
        assertTrue(shown(R.id.wifi_scanf))
    }

    @Test
    fun wifiComingOnByOtherMeansShowsScanning() {
        wifiManager.setWifiEnabled(false)
        launch()
        // Only the flag and the broadcast change, with no tap, so the screen must react to
        // Android's Wifi-state broadcast on its own.
        wifiComesOn()
        assertTrue(shown(R.id.wifi_scanf))
    }

    @Test
    fun openNetworkConnectsAndShowsTheRealResult() {
        launch()
        scan("Cafe" to "[ESS]")
        val item = listItem(0)
        // Running animations would move the clock on every frame; from here only idle(seconds) does.
        ShadowChoreographer.setPaused(true)
        // A tap on an open network goes straight to connecting, with no dialog.
        item.performClick()
        idle()
        assertEquals("正在连接 Cafe", text(R.id.wifi_connect_tip))
        assertTrue(shown(R.id.wifi_state))
        // connectOpen added exactly one configuration, with the quoted SSID and no key management,
        // and lastEnabledNetwork.first is the id that was passed to enableNetwork.
        val added = wifiManager.configuredNetworks.single()
        assertEquals("\"Cafe\"", added.SSID)
        assertTrue(added.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE))
        assertEquals(added.networkId, shadowOf(wifiManager).lastEnabledNetwork.first)

        // One step a second: done steps turn true, the running one shows false.
        idle(1)
        assertEquals(R.drawable.check_true, stepImage(R.id.wifi_initial))
        assertEquals(R.drawable.check_false, stepImage(R.id.wifi_testing))

        connectionResult(NetworkInfo.State.DISCONNECTED)
        assertEquals("连接 Cafe 失败", text(R.id.wifi_connect_tip))
        // After the failure, the first step shows as not done.
        assertEquals(R.drawable.check_false, stepImage(R.id.wifi_initial))
        // A connection that comes after the failure still counts.
        connectionResult(NetworkInfo.State.CONNECTED)
        assertEquals("成功连接 Cafe", text(R.id.wifi_connect_tip))
        assertEquals(R.drawable.wifi_connect_ok, stepImage(R.id.wifi_connecting))
        assertEquals(R.drawable.check_true, stepImage(R.id.wifi_ip_query))

        // A quick failure and a new attempt within the second leave one step chain running.
        click(R.id.wifiRefresh)
        listItem(0).performClick()
        // The failure is sent without idle(1), and the 100 ms idle keeps the clock inside the
        // running step's second.
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            .putExtra(WifiManager.EXTRA_NETWORK_INFO, wifiNetwork(NetworkInfo.State.DISCONNECTED)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("连接 Cafe 失败", text(R.id.wifi_connect_tip))
        listItem(0).performClick()
        repeat(3) { idle(1) }
        assertEquals(R.drawable.check_false, stepImage(R.id.wifi_ip_query))
    }

    @Test
    fun aRecreatedViewShowsItsScreenAndFollowsWifi() {
        wifiManager.setWifiEnabled(false)
        launch()
        val fragments = activity.supportFragmentManager
        val fragment = fragments.fragments.single()
        // Detaching and attaching destroys and rebuilds the fragment's view while the fragment
        // stays. So the new view must pick up the current Wifi state and keep listening.
        fragments.beginTransaction().detach(fragment).commitNow()
        fragments.beginTransaction().attach(fragment).commitNow()
        idle()
        assertTrue(shown(R.id.wifi_search))
        wifiComesOn()
        assertTrue(shown(R.id.wifi_scanf))
    }

    @Test
    fun savedNetworkConnectsWithoutAskingForThePassword() {
        // The saved configuration is stored with quotes, the form Android keeps SSIDs in, so the
        // scanned Home is marked saved once the quotes are stripped.
        val saved = wifiManager.addNetwork(WifiConfiguration().apply { SSID = "\"Home\"" })
        launch()
        scan("Home" to "[WPA2-PSK-CCMP][ESS]")
        listItem(0).performClick()
        idle()
        // The saved id itself is enabled, and no password dialog appears.
        assertEquals(saved, shadowOf(wifiManager).lastEnabledNetwork.first)
        assertEquals("正在连接 Home", text(R.id.wifi_connect_tip))
        assertTrue(ShadowDialog.getLatestDialog() == null)
    }

    @Test
    fun encryptedNetworkConnectsWithAPasswordOfEightOrMore() {
        launch()
        scan("Office" to "[WPA2-PSK-CCMP][ESS]")
        listItem(0).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as WifiPasswordDialog
        assertEquals("连接Office", latestDialogText(R.id.text_tip))
        val password = dialog.findViewById<EditText>(R.id.edit_password)
        // Seven characters are refused with a toast; the dialog stays and no network is added.
        password.setText("1234567")
        dialog.findViewById<Button>(R.id.connect_btn).performClick()
        assertTrue(dialog.isShowing)
        assertEquals("密码不能小于8位， 请重新输入", ShadowToast.getTextOfLatestToast())
        assertTrue(wifiManager.configuredNetworks.isEmpty())

        // The toggle shows the password as plain text.
        dialog.findViewById<View>(R.id.password_toggle).performClick()
        assertEquals(android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or android.text.InputType.TYPE_CLASS_TEXT,
            password.inputType)

        // Eight characters pass: the dialog closes, and a WPA_PSK configuration for the quoted
        // name is added and enabled.
        password.setText("12345678")
        dialog.findViewById<Button>(R.id.connect_btn).performClick()
        idle()
        assertFalse(dialog.isShowing)
        val added = wifiManager.configuredNetworks.single()
        assertEquals("\"Office\"", added.SSID)
        assertTrue(added.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK))
        assertEquals(added.networkId, shadowOf(wifiManager).lastEnabledNetwork.first)
        assertEquals("正在连接 Office", text(R.id.wifi_connect_tip))
    }

    private fun openOperationDialog(): WifiOperationDialog {
        launch()
        scan("Office" to "[WPA2-PSK-CCMP][ESS]")
        // The row's unlock button, shown because Office is encrypted, opens the operation dialog
        // rather than the password dialog.
        listItem(0).findViewById<View>(R.id.wifi_unlock).performClick()
        idle()
        return ShadowDialog.getLatestDialog() as WifiOperationDialog
    }

    @Test
    fun unlockAttemptEndsInTheFailDialog() {
        openOperationDialog().findViewById<Button>(R.id.unlock_btn).performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is WifiUnlockDialog)
        assertEquals("正在尝试解锁Office", latestDialogText(R.id.text_tip))
        // Two seconds of simulated time end the unlock attempt with the fail dialog naming the
        // network.
        idle(2)
        assertTrue(ShadowDialog.getLatestDialog() is WifiUnlockFailDialog)
        assertEquals("解锁Office失败", latestDialogText(R.id.text_tip))
    }

    @Test
    fun unlockInTheBackgroundFailsLaterAndCancelStopsIt() {
        openOperationDialog().findViewById<Button>(R.id.unlock_btn).performClick()
        idle()
        // Moving the unlock to the background closes the dialog, and the fail dialog still comes
        // one second later.
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.backstage_unlock).performClick()
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        idle(1)
        assertTrue(ShadowDialog.getLatestDialog() is WifiUnlockFailDialog)

        WifiUnlockDialog(activity, com.zm.sport_zy.data.Wifi("Office", true, false, false)).show()
        idle()
        val unlock = ShadowDialog.getLatestDialog()
        // After cancel, three seconds pass with no new dialog, so the latest dialog is still the
        // closed unlock dialog.
        unlock.findViewById<View>(R.id.cancel_unlock).performClick()
        idle(3)
        assertTrue(ShadowDialog.getLatestDialog() === unlock)
        assertFalse(unlock.isShowing)
    }

    @Test
    fun operationDialogLeadsToThePasswordDialog() {
        val operation = openOperationDialog()
        assertEquals("Office", latestDialogText(R.id.text_tip))
        // The password choice closes the operation dialog and opens the password dialog, titled
        // with the network.
        operation.findViewById<Button>(R.id.password_btn).performClick()
        idle()
        assertFalse(operation.isShowing)
        assertTrue(ShadowDialog.getLatestDialog() is WifiPasswordDialog)
        assertEquals("连接Office", latestDialogText(R.id.text_tip))
    }
}
