/*
 * Runs account flows as Robolectric tests: each test starts a screen, taps its views, lets the app
 * work through app.run with a time in milliseconds, and then checks both what the screen shows
 * (toasts, text views, dialogs, list rows) and what the server holds, read back through
 * ApiService.getInstance() inside runBlocking. The helpers build on one another: openLogin starts
 * the server once and runs the initializers, login fills the login form and waits for the answer,
 * userCenter continues to the "me" tab, and topUp and history add money or a watch record on the
 * way. The server must be up and the initializers run before any activity starts. Payment never
 * completes by itself: a test marks an order paid with PaidOrders.markPaid before it taps a
 * payment check.
 */
package com.talvoza.mymovie

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.talvoza.mymovie.model.UserRequestForm
import com.talvoza.mymovie.model.VipRechargeIntent
import com.talvoza.mymovie.model.WatchHistory
import com.talvoza.mymovie.network.ApiService
import com.talvoza.mymovie.ui.LoginActivity
import com.talvoza.mymovie.ui.MovieDetailActivity
import com.talvoza.mymovie.ui.MyPlaylistsActivity
import com.talvoza.mymovie.ui.MyRequestsActivity
import com.talvoza.mymovie.ui.ProfileEditActivity
import com.talvoza.mymovie.ui.RechargeActivity
import com.talvoza.mymovie.ui.RegisterActivity
import com.talvoza.mymovie.ui.UserCenterActivity
import com.talvoza.mymovie.ui.WatchHistoryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import stubserver.PaidOrders
import stubserver.StubServer

/**
 * Account jobs, each through the screens a user would use, against the stand-in server. The server
 * lives for the whole run, so tests that change an account compare before/after or use their own user.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * JUnit creates a new test-class instance for each test method, so every test gets a fresh
     * AppRunner, while the server stays shared.
     */
    private val app = AppRunner()

    private fun openLogin(): Activity {
        // The server is started only while baseUrl() is null, so the first test to reach here
        // starts it and every later test reuses the same instance and its accumulated data.
        if (StubServer.baseUrl() == null) StubServer.start(0)
        // Runs before each login screen is created, so every test starts the app with its setup
        // done.
        AppRunner.initializers()
        return app.start(Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java))
    }

    /**
     * Returns whichever screen is in front once login has finished: MainActivity on success,
     * LoginActivity on failure.
     */
    private fun login(user: String, password: String): Activity {
        val login = openLogin()
        login.findViewById<EditText>(R.id.etUsername).setText(user)
        login.findViewById<EditText>(R.id.etPassword).setText(password)
        login.findViewById<View>(R.id.btnLogin).performClick()
        // Gives the login request 3000 ms. The value returned by run is the screen that the
        // assertions check.
        var screen = app.run(3000)
        // A run's first key exchange can take longer on a busy machine: wait for the login's answer.
        for (i in 0 until 20) if (screen is LoginActivity && ShadowToast.getLatestToast() == null) screen = app.run(500)
        return screen
    }

    /** Logged in (with money recharged first, if any), the "me" tab of the home screen's bottom bar. */
    private fun userCenter(user: String, password: String, money: Int = 0): UserCenterActivity {
        // The top-up comes after login because createRechargeOrder is called as the logged-in
        // user.
        val home = login(user, password)
        if (money > 0) topUp(money)
        // The "me" tab is tapped only after any top-up, so the user centre loads a balance that
        // already includes the money.
        home.findViewById<View>(R.id.navUserCenter).performClick()
        return app.run(3000) as UserCenterActivity
    }

    /** Money on the balance: a recharge order made by the app, paid by the test helper (the server never pays). */
    private fun topUp(amount: Int) {
        // Calls the API directly rather than through the recharge screen, passing "alipay" and
        // null as they stand. getOrThrow fails the test at once if the order is refused.
        val order = runBlocking { ApiService.getInstance().createRechargeOrder(amount, "alipay", null) }.getOrThrow()
        // markPaid must report true; otherwise the order id was not found and no money would be
        // credited.
        assertTrue(PaidOrders.markPaid(order.data!!.orderId))
    }

    /**
     * Collects the texts shown under the window's decor view; tests search the result with
     * contains and any.
     */
    private fun texts(activity: Activity) = AppRunner.visibleTexts(activity.window.decorView)

    private fun latestDialog(): android.app.Dialog = ShadowDialog.getLatestDialog()

    /** Taps the more button of the list's row at [position] and picks [itemId] from the menu it opens. */
    private fun rowMenu(list: RecyclerView, position: Int, moreId: Int, itemId: Int) {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null and
        // the !! throws.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(moreId).performClick()
        // In these tests, item ids map to actions by screen. On playlists, 1 renames, 2 makes
        // private and 3 deletes. On requests, 1 edits and 2 deletes.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(itemId, 0)
        // Lets the chosen action run so that the dialog it opens is the latest one when the caller
        // looks for it.
        app.run(200)
    }

    @Test
    fun loginWithDemoAccountOpensHome() {
        val home = login("demo", "demo123")
        assertTrue("$home", home is MainActivity)
        // demo is the account with user id 1; the login stores that id in the "user_info"
        // preferences.
        assertEquals(1, home.getSharedPreferences("user_info", 0).getInt("user_id", 0))
    }

    @Test
    fun wrongPasswordShowsServerMessageAndKeepsLoggedOut() {
        val screen = login("demo", "wrongpass")
        assertTrue(screen is LoginActivity)
        // The toast shows the server's own error text, and no user id is stored.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(0, screen.getSharedPreferences("user_info", 0).getInt("user_id", 0))
    }

    @Test
    fun registerWithEmailCodeLogsInAndOpensHome() {
        val login = openLogin()
        login.findViewById<View>(R.id.tvRegister).performClick()
        val reg = app.run(300) as RegisterActivity
        // Derives the name from the clock, so repeated registrations on the long-lived server do
        // not collide. For example, 1700000123456 % 1000000 gives 123456, so the name is
        // "tu123456".
        val name = "tu" + (System.currentTimeMillis() % 1_000_000)
        val email = "$name@mymovie.test"
        reg.etUsername.setText(name)
        reg.emailInput.setText(email)
        reg.btnSendEmailCode.performClick()
        // Waits for the code request to reach the server before asking it which code it issued for
        // this address.
        app.run(1500)
        val code = StubServer.emailCodeForTest(email)
        assertNotNull("no code was requested", code)
        reg.emailCodeInput.setText(code)
        reg.passwordInput.setText("secret12")
        reg.confirmPasswordInput.setText("secret12")
        reg.btnRegister.performClick()
        val home = app.run(3000)
        assertTrue("$home", home is MainActivity)
        // The new account's id must be above 2, so it cannot be demo's id 1 or id 2.
        assertTrue(home.getSharedPreferences("user_info", 0).getInt("user_id", 0) > 2)
    }

    /** Seeded users have no paid state: no balance, no VIP. */
    @Test
    fun userCenterShowsNameBalanceAndVip() {
        val center = userCenter("vipfan", "vip123456")
        val shown = texts(center)
        assertTrue(shown.toString(), shown.contains("影迷小王"))
        // The balance is shown with two decimals after a ¥ sign, so an empty balance reads
        // "¥0.00".
        assertEquals("¥0.00", center.findViewById<TextView>(R.id.tvBalance).text.toString())
        assertEquals("普通会员", center.findViewById<TextView>(R.id.tvVipBadge).text.toString())
    }

    /** Logged in as demo with a watch record of [vodId] on the server, the watch-history screen. */
    private fun history(vodId: Int, episode: Int): WatchHistoryActivity {
        val center = userCenter("demo", "demo123")
        // Writes the record through the API before the history screen opens, so the screen's first
        // load already contains it.
        runBlocking { ApiService.getInstance().updateWatchRecord(vodId, episode, 600, 3600, 1) }.getOrThrow()
        center.findViewById<View>(R.id.actionHistory).performClick()
        return app.run(2000) as WatchHistoryActivity
    }

    @Test
    fun watchHistoryListsTheServerRecords() {
        val history = history(101, 2)
        // The title is filled in for the record, even though only vodId and episode were sent.
        assertTrue(history.items.toString(), history.items.any { it.vodId == 101 && it.episode == 2 && it.title == "星河彼岸" })
        assertTrue(texts(history).toString(), texts(history).contains("星河彼岸"))
    }

    @Test
    fun createPlaylistFromDialogIsSavedOnServer() {
        val center = userCenter("demo", "demo123")
        center.findViewById<View>(R.id.actionPlaylists).performClick()
        val screen = app.run(1500) as MyPlaylistsActivity
        screen.findViewById<View>(R.id.btn_create_playlist).performClick()
        app.run(200)
        val dialog = latestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_title)!!.setText("周末补番")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.run(1500)
        // Reads the playlists back from the server, proving the dialog's save reached it and not
        // just the local list.
        val mine = runBlocking { ApiService.getInstance().getMyPlaylists(1, 20) }.getOrThrow()
        assertTrue(mine.toString(), mine.data!!.list!!.any { it.title == "周末补番" })
        // The screen also shows the new playlist without being reopened.
        assertTrue(texts(screen).toString(), texts(screen).any { it.contains("周末补番") })
    }

    @Test
    fun submitFilmRequestIsRecordedOnServer() {
        val center = userCenter("demo", "demo123")
        center.findViewById<View>(R.id.actionRequests).performClick()
        val screen = app.run(1500) as MyRequestsActivity
        // The requests screen uses the view id btn_create_playlist for its add button, and its
        // dialog reuses et_title.
        screen.findViewById<View>(R.id.btn_create_playlist).performClick()
        app.run(200)
        val dialog = latestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_title)!!.setText("想看的老电影")
        dialog.findViewById<EditText>(R.id.et_year)!!.setText("1994")
        dialog.findViewById<EditText>(R.id.et_region)!!.setText("中国香港")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.run(1500)
        assertEquals("求片申请已提交", ShadowToast.getTextOfLatestToast())
        val mine = runBlocking { ApiService.getInstance().getRequestList(1, 20) }.getOrThrow()
        assertTrue(mine.toString(), mine.data!!.list!!.any { it.title == "想看的老电影" })
    }

    @Test
    fun logoutFromSettingsClearsSessionAndOpensLogin() {
        val center = userCenter("demo", "demo123")
        center.findViewById<View>(R.id.actionSettings).performClick()
        // The settings entry opens ProfileEditActivity, which owns the logout button.
        val settings = app.run(1000) as ProfileEditActivity
        settings.binding.btnLogout.performClick()
        app.run(200)
        (latestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        val after = app.run(1500)
        assertTrue("$after", after is LoginActivity)
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast())
        assertEquals(0, after.getSharedPreferences("user_info", 0).getInt("user_id", 0))
        // The server ended the session too: the account can no longer be read.
        val me = runBlocking { ApiService.getInstance().getUserInfo() }
        // Passes if the call fails outright or the server answers with any code other than 200.
        assertTrue(me.toString(), me.isFailure || me.getOrNull()?.code != 200)
    }

    @Test
    fun rechargeIsAppliedOnlyOnceTheOrderIsPaid() {
        login("demo", "demo123")
        val screen = app.start(Intent(RuntimeEnvironment.getApplication(), RechargeActivity::class.java)) as RechargeActivity
        app.run(1500)
        // Turns the shown balance into a number, e.g. "¥12.50" becomes 12.5, so it can be compared
        // after the check.
        val before = screen.binding.tvBalance.text.toString().removePrefix("¥").toDouble()
        screen.binding.etCustomAmount.setText("30")
        screen.binding.btnPay.performClick()
        app.run(1500)
        // The created order is kept as a pending order that the screen can reload.
        val order = RechargeActivity.loadPendingOrder(screen)
        assertNotNull("no order was created", order)
        // Not paid yet: the check reports so, and nothing is credited.
        screen.binding.btnCheckPaid.performClick()
        app.run(4000)
        assertEquals("暂未查询到支付结果，若已付款请稍后再试", ShadowToast.getTextOfLatestToast())
        // An unpaid check leaves the balance unchanged and keeps the pending order for a later
        // check.
        assertEquals(before, screen.binding.tvBalance.text.toString().removePrefix("¥").toDouble(), 0.001)
        assertNotNull(RechargeActivity.loadPendingOrder(screen))
        // Paid: the check confirms it and the balance grows by the amount.
        assertTrue(PaidOrders.markPaid(order!!.orderId))
        screen.binding.btnCheckPaid.performClick()
        app.run(2000)
        // A confirmed payment clears the pending order, so it is not reported twice.
        assertEquals(null, RechargeActivity.loadPendingOrder(screen))
        assertEquals(before + 30, screen.binding.tvBalance.text.toString().removePrefix("¥").toDouble(), 0.001)
    }

    @Test
    fun vipPlanBoughtFromBalance() {
        // Tops up 15 first, so the 15.00 plan can be bought from the balance alone.
        val center = userCenter("demo", "demo123", money = 15)
        val before = center.findViewById<TextView>(R.id.tvBalance).text.toString().removePrefix("¥").toDouble()
        center.findViewById<View>(R.id.btnVipAction).performClick()
        app.run(1500)
        val sheet = latestDialog()
        val buy = sheet.findViewById<TextView>(R.id.purchase_vip_btn)
        // Either ending is accepted because the server is shared: demo may already be VIP from an
        // earlier test, which turns the button into a renewal.
        assertTrue(buy.text.toString(), buy.text.endsWith("开通 ¥15.00") || buy.text.endsWith("续费 ¥15.00"))
        buy.performClick()
        app.run(200)
        (latestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        app.run(2000)
        assertEquals("VIP", center.findViewById<TextView>(R.id.tvVipBadge).text.toString())
        // The whole price comes off the balance, e.g. 15.00 before gives 0.00 after.
        assertEquals(before - 15, center.findViewById<TextView>(R.id.tvBalance).text.toString().removePrefix("¥").toDouble(), 0.001)
    }

    @Test
    fun vipPlanBeyondBalanceOpensRechargeWithTheShortfall() {
        val center = userCenter("demo", "demo123")
        center.findViewById<View>(R.id.btnVipAction).performClick()
        app.run(1500)
        val sheet = latestDialog()
        // The plan list is inside the sheet dialog, not the activity, so it is looked up there.
        val plans = sheet.findViewById<RecyclerView>(R.id.vip_plans_recycler)
        // Lay the list out as the screen would, tall enough for every plan row.
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        // RecyclerView creates view holders only during layout, so without measure and layout the
        // lookup of row 4 would find nothing.
        plans.layout(0, 0, 1080, 4000)
        // Row 4: VIP会员 · 永久, the dearest plan, more than the balance.
        val row = plans.findViewHolderForAdapterPosition(4)!!.itemView
        val price = row.findViewById<TextView>(R.id.tv_plan_price).text.toString().removePrefix("¥").toDouble()
        // The sheet's balance reads like "余额 ¥0.00", and the prefix is stripped before parsing.
        val balance = sheet.findViewById<TextView>(R.id.balance_text).text.toString().removePrefix("余额 ¥").toDouble()
        // Shortfall is the price minus the balance, rounded up to whole yuan and never below 1.
        // For example, 88.5 against 0.0 gives 89, 15.0 against 14.2 gives 1, and 15.0 against 15.0
        // gives 0, which is raised to 1.
        val shortfall = maxOf(1, Math.ceil(price - balance).toInt())
        row.performClick()
        app.run(200)
        val hint = sheet.findViewById<TextView>(R.id.vip_plans_hint_text).text.toString()
        // Picking a plan the balance cannot cover changes both the hint and the buy button to the
        // recharge wording with the shortfall.
        assertTrue(hint, hint.contains("还差 ¥$shortfall"))
        val buy = sheet.findViewById<TextView>(R.id.purchase_vip_btn)
        assertEquals("充值并开通 ¥$shortfall", buy.text.toString())
        buy.performClick()
        val recharge = app.run(1500) as RechargeActivity
        // The shortfall reaches the recharge screen three ways: as the "suggest_amount" extra, as
        // the VIP intent's minAmount, and as the preselected pay amount.
        assertEquals(shortfall, recharge.intent.getIntExtra("suggest_amount", 0))
        assertEquals(shortfall, recharge.vipIntent!!.minAmount)
        assertEquals(shortfall, recharge.payAmount)
    }

    @Test
    fun invalidEmailIsRefusedOnTheProfileScreen() {
        val center = userCenter("demo", "demo123")
        // Saves the server's email before the edit, to prove the invalid value never reached it.
        val before = runBlocking { ApiService.getInstance().getUserInfo() }.getOrThrow().data!!.email
        center.findViewById<View>(R.id.actionSettings).performClick()
        val settings = app.run(1000) as ProfileEditActivity
        settings.binding.rowEmail.root.performClick()
        app.run(200)
        val dialog = latestDialog()
        // "harbor" has no @ and no domain, so it cannot pass an email format check.
        dialog.findViewById<EditText>(R.id.etValue).setText("harbor")
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        app.run(1000)
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast())
        // The dialog stays open after the refusal, so the user can correct the value.
        assertTrue(dialog.isShowing)
        assertEquals(before, runBlocking { ApiService.getInstance().getUserInfo() }.getOrThrow().data!!.email)
    }

    @Test
    fun playlistRenamedThenMadePrivateFromItsRowMenu() {
        val center = userCenter("demo", "demo123")
        // Creates the playlist through the API so the test knows its id and can find its row on
        // the screen.
        val id = runBlocking { ApiService.getInstance().createPlaylist("改名前", true, "") }.getOrThrow().data!!.id
        center.findViewById<View>(R.id.actionPlaylists).performClick()
        val screen = app.run(1500) as MyPlaylistsActivity
        // The row index comes from the screen's own items list, so it follows the order the server
        // returned.
        val row = screen.items.indexOfFirst { it.id == id }
        rowMenu(screen.recyclerView, row, R.id.movie_more, 1)
        val dialog = latestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_title)!!.setText("改名后")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.run(1500)
        // Reuses the same row index, so the test assumes the rename leaves the playlist at the
        // same position.
        rowMenu(screen.recyclerView, row, R.id.movie_more, 2)
        app.run(1500)
        assertEquals("已设为私密", ShadowToast.getTextOfLatestToast())
        val saved = runBlocking { ApiService.getInstance().getMyPlaylists(1, 100) }.getOrThrow().data!!.list!!.first { it.id == id }
        assertEquals("改名后", saved.title)
        // After "make private", is_public on the server is 0.
        assertEquals(0, saved.is_public)
        // The row now shows both the new title and the "私密" label.
        val shown = AppRunner.visibleTexts(screen.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView)
        assertTrue(shown.toString(), shown.containsAll(listOf("改名后", "私密")))
    }

    @Test
    fun requestEditedFromItsRowMenu() {
        val center = userCenter("demo", "demo123")
        center.findViewById<View>(R.id.actionRequests).performClick()
        val screen = app.run(1500) as MyRequestsActivity
        // The seeded request of demo, made without coins.
        val row = screen.items.indexOfFirst { it.id == 1 }
        // Request rows open their menu from the view with id icon, not movie_more.
        rowMenu(screen.recyclerView, row, R.id.icon, 1)
        val dialog = latestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_title)!!.setText("想看的自然纪录片")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.run(1500)
        // The edit dialog's save is confirmed with the "已保存" toast and written to the server.
        assertEquals("已保存", ShadowToast.getTextOfLatestToast())
        val saved = runBlocking { ApiService.getInstance().getRequestList(1, 100) }.getOrThrow().data!!.list!!.first { it.id == 1 }
        assertEquals("想看的自然纪录片", saved.title)
        assertTrue(texts(screen).toString(), texts(screen).contains("想看的自然纪录片"))
    }

    @Test
    fun watchHistoryRecordIsDeletedAfterConfirming() {
        val history = history(104, 1)
        val row = history.items.indexOfFirst { it.vodId == 104 }
        // Tapping the row's severityBackground view opens the delete confirmation.
        history.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.severityBackground).performClick()
        app.run(200)
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.run(1500)
        assertEquals("已删除", ShadowToast.getTextOfLatestToast())
        // The record is removed from the screen's own list as well as from the server.
        assertTrue(history.items.none { it.vodId == 104 })
        val left = runBlocking { ApiService.getInstance().getWatchHistory(1, 100) }.getOrThrow().data!!.records!!
        assertTrue(left.toString(), left.none { it.vodId == 104 })
    }

    @Test
    fun vipPurchaseWithExpiredSessionSendsUserToLogin() {
        // Tops up 15 so that the session's expiry, not the balance, is what stops the purchase.
        val center = userCenter("demo", "demo123", money = 15)
        center.findViewById<View>(R.id.btnVipAction).performClick()
        app.run(1500)
        val buy = latestDialog().findViewById<TextView>(R.id.purchase_vip_btn)
        // The server ends the session while the sheet is open.
        runBlocking { ApiService.getInstance().logout() }.getOrThrow()
        buy.performClick()
        app.run(200)
        (latestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        val after = app.run(2000)
        assertTrue("$after", after is LoginActivity)
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        // The user centre is finishing as well, so pressing back does not lead to a screen from
        // the ended session.
        assertTrue(center.isFinishing)
    }

    @Test
    fun paidRechargeIsReportedWhenUserCenterOpens() {
        login("demo", "demo123")
        val screen = app.start(Intent(RuntimeEnvironment.getApplication(), RechargeActivity::class.java)) as RechargeActivity
        app.run(1500)
        screen.binding.etCustomAmount.setText("30")
        screen.binding.btnPay.performClick()
        app.run(1500)
        // Pays the order while the recharge screen is still open, without tapping its check.
        assertTrue(PaidOrders.markPaid(RechargeActivity.loadPendingOrder(screen)!!.orderId))
        // Opening the user centre checks the pending order by itself and reports that the money
        // has arrived.
        val center = app.start(Intent(RuntimeEnvironment.getApplication(), UserCenterActivity::class.java))
        app.run(2000)
        assertEquals("充值 ¥30 已到账", ShadowToast.getTextOfLatestToast())
        // Once the user centre has reported the payment, the pending order is gone.
        assertEquals(null, RechargeActivity.loadPendingOrder(center))
    }

    @Test
    fun playlistDeletedFromItsRowMenu() {
        val center = userCenter("demo", "demo123")
        val id = runBlocking { ApiService.getInstance().createPlaylist("待删除片单", true, "") }.getOrThrow().data!!.id
        center.findViewById<View>(R.id.actionPlaylists).performClick()
        val screen = app.run(1500) as MyPlaylistsActivity
        rowMenu(screen.recyclerView, screen.items.indexOfFirst { it.id == id }, R.id.movie_more, 3)
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.run(1500)
        assertEquals("已删除", ShadowToast.getTextOfLatestToast())
        val mine = runBlocking { ApiService.getInstance().getMyPlaylists(1, 100) }.getOrThrow().data!!.list!!
        assertTrue(mine.none { it.id == id })
        assertTrue(screen.items.none { it.id == id })
        assertTrue(texts(screen).toString(), !texts(screen).contains("待删除片单"))
    }

    @Test
    fun requestDeletedFromItsRowMenu() {
        val center = userCenter("demo", "demo123")
        // Unlike demo's seeded request, this one costs 10 coins, so the test covers deleting a
        // request made with coins.
        val form = UserRequestForm("待删除的求片", "2001", "日本", coinCost = 10)
        val id = runBlocking { ApiService.getInstance().submitRequestForm(form) }.getOrThrow().data!!.id
        center.findViewById<View>(R.id.actionRequests).performClick()
        val screen = app.run(1500) as MyRequestsActivity
        rowMenu(screen.recyclerView, screen.items.indexOfFirst { it.id == id }, R.id.icon, 2)
        (latestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.run(1500)
        assertEquals("已删除", ShadowToast.getTextOfLatestToast())
        val mine = runBlocking { ApiService.getInstance().getRequestList(1, 100) }.getOrThrow().data!!.list!!
        assertTrue(mine.none { it.id == id })
        assertTrue(screen.items.none { it.id == id })
        assertTrue(texts(screen).toString(), !texts(screen).contains("待删除的求片"))
    }

    /** The detail screen's "加入片单": the picker's "＋ 新建片单" creates a playlist that then holds the film. */
    @Test
    fun newPlaylistFromTheDetailPickerHoldsTheFilm() {
        login("demo", "demo123")
        // The detail screen is opened for film 101 through the "movie_id" extra.
        val detail = app.start(Intent(RuntimeEnvironment.getApplication(), MovieDetailActivity::class.java).putExtra("movie_id", 101))
        app.run(2000)
        // Tapping layoutComment opens the playlist picker list dialog.
        detail.findViewById<View>(R.id.layoutComment).performClick()
        app.run(1500)
        // Item 0 of the picker is the "＋ 新建片单" entry, which opens a second dialog for the name.
        shadowOf(latestDialog() as android.app.AlertDialog).clickOnItem(0)
        val nameDialog = latestDialog() as android.app.AlertDialog
        (shadowOf(nameDialog).view as EditText).setText("从详情新建")
        nameDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        app.run(2000)
        assertEquals("已加入「从详情新建」", ShadowToast.getTextOfLatestToast())
        val mine = runBlocking { ApiService.getInstance().getMyPlaylists(1, 100) }.getOrThrow().data!!.list!!
        // The new playlist already holds one item: the film it was created from.
        assertEquals(1, mine.first { it.title == "从详情新建" }.item_count)
    }

    /** The user centre's two lists lay their rows out; a recent-watch card opens its film at its episode. */
    @Test
    fun recentWatchCardAndActivityRowShowOnTheUserCenter() {
        val home = login("demo", "demo123")
        // Writes a watch record of film 105 at episode 3 and a rating of it before the user centre
        // opens, so both of its lists have rows to show.
        runBlocking { ApiService.getInstance().updateWatchRecord(105, 3, 600, 3600, 1) }.getOrThrow()
        runBlocking { ApiService.getInstance().submitRating(105, 7.0, null) }.getOrThrow()
        home.findViewById<View>(R.id.navUserCenter).performClick()
        val center = app.run(3000) as UserCenterActivity
        // Both lists are laid out at a fixed size, so their view holders exist for the lookups
        // below.
        for (list in listOf(center.rvRecentWatch, center.rvActivities)) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
        }
        val activity = AppRunner.visibleTexts(center.rvActivities.findViewHolderForAdapterPosition(0)!!.itemView)
        // Rating a film shows up as an activity row starting with "评分了《".
        assertTrue(activity.toString(), activity.any { it.startsWith("评分了《") })
        // The recent-watch adapter holds untyped items; they are cast to WatchHistory to match the
        // film.
        val card = center.recentWatchAdapter.items.indexOfFirst { (it as WatchHistory).movieId == 105 }
        center.rvRecentWatch.findViewHolderForAdapterPosition(card)!!.itemView.performClick()
        // Robolectric records the started intent instead of opening the screen, so its extras can
        // be read directly.
        val opened = shadowOf(center).nextStartedActivity
        assertEquals(MovieDetailActivity::class.java.name, opened.component!!.className)
        assertEquals(105, opened.getIntExtra("movie_id", 0))
        // Episode 3 on the server opens as episode_index 2: the card passes an index one below the
        // episode number.
        assertEquals(2, opened.getIntExtra("episode_index", -1))
    }

    @Test
    fun paymentCheckWithExpiredSessionClosesRechargeForLogin() {
        login("demo", "demo123")
        val screen = app.start(Intent(RuntimeEnvironment.getApplication(), RechargeActivity::class.java)) as RechargeActivity
        app.run(1500)
        // Pays without typing an amount, so whatever amount the screen starts with is used.
        screen.binding.btnPay.performClick()
        app.run(1500)
        runBlocking { ApiService.getInstance().logout() }.getOrThrow()
        screen.binding.btnCheckPaid.performClick()
        val after = app.run(2000)
        assertTrue("$after", after is LoginActivity)
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        // The recharge screen closes as the user is sent to log in.
        assertTrue(screen.isFinishing)
    }

    /** The server's amounts fill the tiles; a tile picked after a typed amount replaces it. */
    @Test
    fun rechargeTilePickedAfterATypedAmount() {
        login("demo", "demo123")
        val screen = app.start(Intent(RuntimeEnvironment.getApplication(), RechargeActivity::class.java)) as RechargeActivity
        app.run(1500)
        // The typed 77 is replaced by the tile tapped below.
        screen.binding.etCustomAmount.setText("77")
        val tiles = screen.binding.rvAmounts
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1080, 1000)
        // The tiles show the amounts the server offers, in order, as whole yuan with a ¥ sign.
        assertEquals(listOf("¥10", "¥30", "¥50", "¥100"), (0 until 4).map { tiles.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.amount_text).text.toString() })
        // Position 2 is the "¥50" tile, and its ll_container view receives the tap.
        tiles.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.ll_container).performClick()
        assertEquals(50, screen.payAmount)
        assertEquals("¥50", screen.binding.tvPayAmount.text.toString())
        // Picking a tile clears the typed amount, so the two cannot disagree.
        assertEquals("", screen.binding.etCustomAmount.text.toString())
    }

    /** A recharge made to open a VIP plan: once paid, the amount arrives and the plan is bought from the balance. */
    @Test
    fun vipRechargeBuysThePlanOnceThePaymentArrives() {
        login("demo", "demo123")
        // Tops up 5 so that the balance is above zero but below the plan's 15.
        topUp(5)
        val before = runBlocking { ApiService.getInstance().getUserInfo() }.getOrThrow().data!!.balance
        // With before = 5.0, the amount is ceil(15 − 5) = 10. If an earlier test on the shared
        // server left demo with 15 or more, the result is 0 or less, and maxOf raises it to 1.
        val amount = maxOf(1, Math.ceil(15 - before).toInt())
        // The 15.0 matches the price subtracted below, and amount is passed as minAmount, as the
        // shortfall test reads back.
        val plan = VipRechargeIntent(2, "month", "VIP会员", "月卡", 15.0, amount)
        val screen = app.start(Intent(RuntimeEnvironment.getApplication(), RechargeActivity::class.java)
            .putExtra("suggest_amount", amount).putExtra("vip_intent", plan)) as RechargeActivity
        app.run(1500)
        screen.binding.btnPay.performClick()
        app.run(1500)
        assertTrue(PaidOrders.markPaid(RechargeActivity.loadPendingOrder(screen)!!.orderId))
        screen.binding.btnCheckPaid.performClick()
        app.run(2000)
        // A successful VIP recharge ends in a dialog naming the amount and the plan instead of a
        // toast.
        assertEquals("¥$amount 已到账，VIP会员 · 月卡 已自动开通。", shadowOf(latestDialog() as android.app.AlertDialog).message.toString())
        // The balance grows by the payment and then loses the plan's price, e.g. 5 + 10 − 15 = 0.
        assertEquals(before + amount - 15, screen.binding.tvBalance.text.toString().removePrefix("¥").toDouble(), 0.001)
        assertTrue(runBlocking { ApiService.getInstance().getUserInfo() }.getOrThrow().data!!.isVip)
    }
}
