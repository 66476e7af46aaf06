/*
 * Shows the signed-in user's profile screen: it binds the views, fills the fixed stat and action
 * rows, then renders any cached user info and starts loaders that refresh it. bindUserInfo is
 * where user data becomes UI, and it also stores currentUser, the shared state that
 * showRechargeDialog needs and that onResume checks before a background refresh. onCreate must
 * call bindViews right after setContentView, because every other method reads the lateinit view
 * fields. Clicks go to UserCenterClickListener instances keyed by an action number,
 * pull-to-refresh goes to a DispatchingCallback, and the loaders run as coroutines in
 * lifecycleScope.
 */
package com.talvoza.mymovie.ui

import app.ui.list.ContentAdapter
import app.callbacks2.DispatchingCallback

import app.handlers.RecentWatchLoader
import app.handlers.UserCenterAction
import app.handlers.UserCenterClickListener
import app.handlers.UserCenterLoader
import app.handlers.checkUserRechargeResult
import app.handlers.VipPlansBottomSheet

import app.support.AppSessionUtils
import app.support.BottomNavListener
import app.support.DataCacheManager
import app.support.UserInfoTypeToken

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.UserInfo
import com.talvoza.mymovie.network.ApiService

import kotlinx.coroutines.launch

import kotlin.math.max

class UserCenterActivity : AppCompatActivity() {

    val TAG = "UserCenterActivity"
    val apiService = ApiService.getInstance()

    // --- 核心组件 ---
    lateinit var swipeRefresh: SwipeRefreshLayout
    lateinit var bottomNavigation: BottomNavigationView

    // --- 顶部信息区 ---
    lateinit var ivSettings: ImageView
    lateinit var tvAvatarLetter: TextView
    lateinit var ivAvatar: ImageView
    lateinit var tvDisplayName: TextView
    lateinit var tvUsername: TextView

    lateinit var vipBadge: View
    lateinit var ivVipBadgeIcon: ImageView
    lateinit var tvVipBadge: TextView

    lateinit var tvEmail: TextView
    lateinit var tvJoinDate: TextView

    // --- VIP 信息卡片 ---
    lateinit var cardVip: View
    lateinit var vipCardContent: View
    lateinit var vipCardIconBg: View
    lateinit var tvVipCardTitle: TextView
    lateinit var tvVipExpire: TextView
    lateinit var tvVipRemain: TextView
    lateinit var btnVipAction: TextView

    // --- 余额卡片 ---
    lateinit var tvBalance: TextView
    lateinit var tvCoin: TextView
    lateinit var btnRecharge: View

    // --- 数据统计区组件 ---
    lateinit var statFavorite: View
    lateinit var statWatch: View
    lateinit var statRating: View
    lateinit var statRequest: View

    lateinit var actionVip: View
    lateinit var actionRequests: View
    // 用户片单入口
    lateinit var actionPlaylists: View
    lateinit var actionHistory: View
    lateinit var actionSettings: View

    // --- 最近观看 ---
    lateinit var sectionRecentWatch: View
    lateinit var rvRecentWatch: RecyclerView
    lateinit var tvSectionTitle: TextView

    // --- 底部流 ---
    lateinit var rvActivities: RecyclerView
    lateinit var emptyView: View
    lateinit var emptyActivities: View
    lateinit var tvActivitiesEmptyTitle: TextView

    // 保存用户信息用于支付弹窗
    var currentUser: UserInfo? = null

    // 适配器
    val recentWatchAdapter = ContentAdapter(2).apply { items = ArrayList() }
    /**
     * Unlike recentWatchAdapter, no items list is given here, so this adapter starts with whatever
     * its constructor leaves in place.
     */
    val activitiesAdapter = ContentAdapter(1)

    /**
     * The order is required: views exist only after setContentView, and the lateinit fields are
     * set only by bindViews, so the adapter, stat and action setup must follow both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_center)
        AppSessionUtils.setTransparentStatusBar(this)
        bindViews()

        // 初始化RecyclerView
        rvRecentWatch.adapter = recentWatchAdapter
        rvActivities.adapter = activitiesAdapter

        // 下拉刷新颜色
        swipeRefresh.setColorSchemeResources(R.color.text_blue, R.color.primary)

        // 数据展示初始化
        bindStatItem(statFavorite, R.drawable.bg_icon_circle_red, R.drawable.ic_heart, "收藏影片", "全部")
        bindStatItem(statWatch, R.drawable.bg_icon_circle_orange, R.drawable.ic_time_filled, "观看时长(小时)", "累计")
        bindStatItem(statRating, R.drawable.bg_icon_circle_yellow, R.drawable.ic_star_outline, "评分次数", "全部")
        bindStatItem(statRequest, R.drawable.bg_icon_circle_violet, R.drawable.ic_list_outline, "求片申请", "全部")

        bindActionItem(actionVip, R.drawable.bg_icon_circle_yellow, R.drawable.ic_crown_star, "VIP 中心", "开通 / 续费会员，解锁高清清晰度")
        bindActionItem(actionRequests, R.drawable.bg_icon_circle_violet, R.drawable.ic_list_outline, "求片申请", "找不到想看的影片？告诉我们")
        bindActionItem(actionPlaylists, R.drawable.bg_icon_circle_orange, R.drawable.ic_playlist, "我的片单", "管理我创建的片单")
        bindActionItem(actionHistory, R.drawable.bg_icon_circle_teal, R.drawable.ic_clock, "观看记录", "继续上次的观看")
        bindActionItem(actionSettings, R.drawable.bg_icon_circle_red, R.drawable.ic_gear, "账号设置", "资料、密码、缓存与退出登录")

        // 监听下拉刷新
        swipeRefresh.setOnRefreshListener(DispatchingCallback(11, this))

        // 点击事件
        bindActionEvents()

        // 底部导航设置
        bottomNavigation.setOnApplyWindowInsetsListener(null)
        // The listener is built with this screen's own item id, and the next line highlights that
        // item to match.
        bottomNavigation.setOnItemSelectedListener(BottomNavListener(R.id.navUserCenter, this))
        bottomNavigation.selectedItemId = R.id.navUserCenter

        // 首次加载数据
        if (AppSessionUtils.isLoggedIn(this)) {
            // 1. 加载缓存
            val cachedUser: UserInfo? = DataCacheManager.getInstance(this).getCache("user_info", UserInfoTypeToken())
            // Cached data is drawn at once, so the screen is not empty while the network refresh
            // runs; this call also sets currentUser.
            if (cachedUser != null) bindUserInfo(cachedUser)

            // 2. 刷新数据
            refreshData(true)
        } else {
            // Reached when AppSessionUtils reports no login; the view setup above has already run
            // by then.
            AppSessionUtils.redirectToLoginDefault(this)
        }
    }

    /**
     * Re-selecting the tab keeps the bottom bar in step when the user comes back from another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        if (bottomNavigation.selectedItemId != R.id.navUserCenter) {
            bottomNavigation.selectedItemId = R.id.navUserCenter
        }
        val sp = getSharedPreferences("user_info", MODE_PRIVATE)
        // This login test reads the "user_info" preferences directly rather than calling
        // AppSessionUtils.isLoggedIn. A missing user_id reads as 0 and a missing token as "", and
        // either skips all refreshing below.
        val userId = sp.getInt("user_id", 0)
        val token = sp.getString("token", "")

        if (userId > 0 && !token.isNullOrEmpty()) {

            // 刷新最近观看
            lifecycleScope.launch { RecentWatchLoader(this@UserCenterActivity).load() }

            // 如果已经绑定过用户信息，则后台刷新最新用户信息状态
            if (currentUser != null) {
                // Only done once some user info has been bound, whether from cache or the loader;
                // false keeps the spinner hidden so the refresh stays in the background.
                refreshData(false)
            }

            // 检查支付回调
            RechargeActivity.loadPendingOrder(this)?.let {
                // A non-null result from loadPendingOrder means a recharge order is waiting; its
                // result is checked in a coroutine so onResume does not block.
                lifecycleScope.launch { checkUserRechargeResult(this@UserCenterActivity, it) }
            }
        }
    }

    /**
     * The numbers are unique per view, and statRequest and actionRequests get different numbers
     * even though both are request entries.
     */
    fun bindActionEvents() {
        // One UserCenterClickListener per entry; its action number picks the target screen.
        actionRequests.setOnClickListener(UserCenterClickListener(this, 0))
        statRequest.setOnClickListener(UserCenterClickListener(this, 1))
        statWatch.setOnClickListener(UserCenterClickListener(this, 2))
        actionHistory.setOnClickListener(UserCenterClickListener(this, 3))
        // This view is looked up on the spot rather than kept in a field, and its only action is a
        // toast.
        findViewById<View>(R.id.actionCache).setOnClickListener {
            Toast.makeText(this, "缓存影片功能开始缓存", Toast.LENGTH_SHORT).show()
        }
        btnRecharge.setOnClickListener(UserCenterClickListener(this, 5))
        actionSettings.setOnClickListener(UserCenterClickListener(this, 6))
        ivSettings.setOnClickListener(UserCenterClickListener(this, 7))
        actionVip.setOnClickListener(UserCenterClickListener(this, 8))
        cardVip.setOnClickListener(UserCenterClickListener(this, 9))
        btnVipAction.setOnClickListener(UserCenterClickListener(this, 10))
        actionPlaylists.setOnClickListener(UserCenterClickListener(this, 11))
    }

    /**
     * currentUser stays null until bindUserInfo has run from the cache or a loader, so a tap
     * before then shows a "please wait" toast instead of the plans sheet.
     */
    fun showRechargeDialog() {
        val user = currentUser
        if (user == null) {
            Toast.makeText(this, "用户信息加载中，请稍候", Toast.LENGTH_SHORT).show()
            return
        }
        // A purchase reloads the user info (UserCenterAction 0); an expired session sends the user
        // to login (UserCenterAction 1).
        VipPlansBottomSheet(
            this,
            user,
            UserCenterAction(this, 0),
            UserCenterAction(this, 1)
        ).show()
    }


    /**
     * Every lateinit field in the class is assigned here, so this must run before any other method
     * reads them.
     */
    fun bindViews() {
        swipeRefresh = findViewById(R.id.swipeRefresh)
        bottomNavigation = findViewById(R.id.bottomNavigation)

        ivSettings = findViewById(R.id.ivSettings)
        tvAvatarLetter = findViewById(R.id.tvAvatarLetter)
        ivAvatar = findViewById(R.id.ivAvatar)
        tvDisplayName = findViewById(R.id.tvDisplayName)
        tvUsername = findViewById(R.id.tvUsername)

        vipBadge = findViewById(R.id.vipBadge)
        ivVipBadgeIcon = findViewById(R.id.ivVipBadgeIcon)
        tvVipBadge = findViewById(R.id.tvVipBadge)
        tvEmail = findViewById(R.id.tvEmail)
        tvJoinDate = findViewById(R.id.tvJoinDate)

        cardVip = findViewById(R.id.cardVip)
        vipCardContent = findViewById(R.id.vipCardContent)
        vipCardIconBg = findViewById(R.id.vipCardIconBg)
        tvVipCardTitle = findViewById(R.id.tvVipCardTitle)
        tvVipExpire = findViewById(R.id.tvVipExpire)
        tvVipRemain = findViewById(R.id.tvVipRemain)
        btnVipAction = findViewById(R.id.btnVipAction)

        tvBalance = findViewById(R.id.tvBalance)
        tvCoin = findViewById(R.id.tvCoin)
        btnRecharge = findViewById(R.id.btnRecharge)

        statFavorite = findViewById(R.id.statFavorite)
        statWatch = findViewById(R.id.statWatch)
        statRating = findViewById(R.id.statRating)
        statRequest = findViewById(R.id.statRequest)

        actionVip = findViewById(R.id.actionVip)
        actionRequests = findViewById(R.id.actionRequests)
        actionPlaylists = findViewById(R.id.actionPlaylists)
        actionHistory = findViewById(R.id.actionHistory)
        actionSettings = findViewById(R.id.actionSettings)

        sectionRecentWatch = findViewById(R.id.sectionRecentWatch)
        rvRecentWatch = findViewById(R.id.rvRecentWatch)

        rvActivities = findViewById(R.id.rvActivities)
        emptyView = findViewById(R.id.emptyView)
        tvSectionTitle = findViewById(R.id.tvSectionTitle)
        emptyActivities = findViewById(R.id.emptyActivities)
        tvActivitiesEmptyTitle = findViewById(R.id.tvActivitiesEmptyTitle)
    }

    /**
     * isFirstInit only decides whether the spinner is switched on; both loaders are launched each
     * time and run independently, and lifecycleScope cancels them when the activity is destroyed.
     */
    fun refreshData(isFirstInit: Boolean) {
        if (isFirstInit) swipeRefresh.isRefreshing = true
        // 加载最近观看
        lifecycleScope.launch { RecentWatchLoader(this@UserCenterActivity).load() }
        // 加载完整用户信息
        lifecycleScope.launch { UserCenterLoader(this@UserCenterActivity).load(this) }
    }

    /**
     * Stores the user before drawing, so the recharge dialog always gets the most recently bound
     * data.
     */
    fun bindUserInfo(user: UserInfo) {
        currentUser = user

        tvDisplayName.text = user.displayName
        tvUsername.text = "@" + user.username
        tvAvatarLetter.text = user.avatarInitial

        val avatarUrl = user.avatar
        // A null or blank avatar URL falls back to the initial letter; otherwise Glide loads the
        // image into the round avatar view.
        if (avatarUrl.isNullOrBlank()) {
            ivAvatar.visibility = View.GONE
            tvAvatarLetter.visibility = View.VISIBLE
        } else {
            ivAvatar.visibility = View.VISIBLE
            Glide.with(this)
                .load(avatarUrl)
                .circleCrop()
                .into(ivAvatar)
        }

        // The badge has two states; the icon and its yellow tint are shown only for VIP, and in
        // the other state the icon is hidden.
        if (user.isVip) {
            vipBadge.setBackgroundResource(R.drawable.bg_vip_badge_active)
            ivVipBadgeIcon.visibility = View.VISIBLE
            tvVipBadge.text = "VIP"
            tvVipBadge.setTextColor(getColor(R.color.text_yellow))
            ivVipBadgeIcon.setColorFilter(getColor(R.color.text_yellow))
        } else {
            vipBadge.setBackgroundResource(R.drawable.bg_vip_badge_inactive)
            ivVipBadgeIcon.visibility = View.GONE
            tvVipBadge.text = "普通会员"
            tvVipBadge.setTextColor(getColor(R.color.text_secondary))
        }

        val expireEpochSeconds = user.vipExpireEpochSeconds
        val nowEpochSeconds = System.currentTimeMillis() / 1000
        if (user.isVip) {
            // Rounds up to whole days by adding 86_399 before dividing by 86_400, then clamps to
            // at least 1. Expiry 90_000 s away gives 176_399 / 86_400 = 2 days; expiry 100 s past
            // while isVip is still true gives 86_299 / 86_400 = 0, shown as 1.
            val remainingDays = max(1L, (expireEpochSeconds - nowEpochSeconds + 86_399) / 86_400)
            vipCardContent.setBackgroundResource(R.drawable.bg_vip_card_active)
            vipCardIconBg.setBackgroundResource(R.drawable.bg_icon_circle_yellow)
            tvVipCardTitle.text = "VIP 会员 · 有效期"
            tvVipCardTitle.setTextColor(0xFFFACC15.toInt())
            tvVipExpire.text = "${user.vipExpireDateText} 到期"
            // Seven days or fewer switches the expiry date and the remaining-days line to the
            // warning colour and the "renew soon" wording.
            tvVipExpire.setTextColor(if (remainingDays <= 7) 0xFFFF7A59.toInt() else getColor(R.color.text_secondary))
            tvVipRemain.text = if (remainingDays <= 7) {
                "仅剩 $remainingDays 天，请及时续费"
            } else {
                "剩余 $remainingDays 天"
            }
            tvVipRemain.setTextColor(if (remainingDays <= 7) 0xFFFF7A59.toInt() else 0xD8FFFFFF.toInt())
            btnVipAction.text = "续费"
            btnVipAction.setTextColor(0xFF7A5A12.toInt())
        } else if (expireEpochSeconds > 0L) {
            vipCardContent.setBackgroundResource(R.drawable.bg_vip_card_inactive)
            vipCardIconBg.setBackgroundResource(R.drawable.bg_vip_expired_icon)
            tvVipCardTitle.text = "VIP 已过期"
            tvVipCardTitle.setTextColor(0xFFFF7A59.toInt())
            tvVipExpire.text = "${user.vipExpireDateText} 已到期"
            tvVipExpire.setTextColor(getColor(R.color.text_secondary))
            tvVipRemain.text = "续费后立即恢复高清清晰度等会员权益"
            tvVipRemain.setTextColor(0xD8FFFFFF.toInt())
            btnVipAction.text = "重新开通"
            btnVipAction.setTextColor(0xFF2B2D42.toInt())
        } else {
            vipCardContent.setBackgroundResource(R.drawable.bg_vip_card_inactive)
            vipCardIconBg.setBackgroundResource(R.drawable.bg_vip_expired_icon)
            tvVipCardTitle.text = "尚未开通 VIP"
            tvVipCardTitle.setTextColor(0xD8FFFFFF.toInt())
            tvVipExpire.text = "解锁高清清晰度"
            tvVipExpire.setTextColor(getColor(R.color.text_secondary))
            tvVipRemain.text = "开通会员，畅享全部影片"
            tvVipRemain.setTextColor(0xD8FFFFFF.toInt())
            btnVipAction.text = "立即开通"
            btnVipAction.setTextColor(0xFF2B2D42.toInt())
        }

        // A null or blank email shows the "no email bound" text instead.
        tvEmail.text = user.email.takeUnless { it.isNullOrBlank() } ?: "未绑定邮箱"
        // A blank registration date shows "--" after the prefix.
        tvJoinDate.text = "加入于 " + user.registerDateText.ifBlank { "--" }
        tvBalance.text = "¥" + user.balanceText
        tvCoin.text = user.coin.toString()

        // The tag and subtitle are found inside the VIP action row by the ids that every action
        // row shares. This replaces the subtitle that bindActionItem set in onCreate and tracks
        // the current VIP state.
        val vipTag = actionVip.findViewById<TextView>(R.id.actionTag)
        vipTag.visibility = if (user.isVip) View.VISIBLE else View.GONE
        vipTag.text = "VIP"
        actionVip.findViewById<TextView>(R.id.tvActionSubtitle).text = if (user.isVip) {
            "有效期至 ${user.vipExpireDateText}，可续费"
        } else {
            "开通 / 续费会员，解锁高清清晰度"
        }
    }

    // 平滑滚动到最近观看区域
    fun scrollToRecentWatch() {
        // The visibility of the recent-watch section stands in for "has history"; when it is not
        // visible, a toast is shown and nothing scrolls.
        if (sectionRecentWatch.visibility != View.VISIBLE) {
            Toast.makeText(this, "暂无观看记录", Toast.LENGTH_SHORT).show()
            return
        }
        val scrollView = findViewById<NestedScrollView>(R.id.scrollContent)
        // top is measured within the section's parent, so it matches the scroll offset only while
        // that parent is the scroll view's content container.
        val targetY = sectionRecentWatch.top
        // Scrolling is relative: with top 1200 and scrollY 300 the view moves down 900; the x term
        // brings horizontal scroll back to 0.
        val deltaY = targetY - scrollView.scrollY
        scrollView.smoothScrollBy(0 - scrollView.scrollX, deltaY)
    }

    /**
     * Each stat row is an included layout with the same child ids, so the lookups run on item to
     * reach only that row's children.
     */
    fun bindStatItem(item: View, bgRes: Int, iconRes: Int, title: String, subtitle: String) {
        item.findViewById<FrameLayout>(R.id.statIconBg).setBackgroundResource(bgRes)
        item.findViewById<ImageView>(R.id.statIcon).setImageResource(iconRes)
        item.findViewById<TextView>(R.id.tvStatTitle).text = title
        item.findViewById<TextView>(R.id.tvStatSubtitle).text = subtitle
    }

    /**
     * Works like bindStatItem but on the action-row ids; a blank subtitle, such as "", hides the
     * subtitle line instead of leaving an empty gap.
     */
    fun bindActionItem(item: View, bgRes: Int, iconRes: Int, title: String, subtitle: String) {
        item.findViewById<FrameLayout>(R.id.actionIconBg).setBackgroundResource(bgRes)
        item.findViewById<ImageView>(R.id.actionIcon).setImageResource(iconRes)
        item.findViewById<TextView>(R.id.tvActionTitle).text = title
        val tvSub = item.findViewById<TextView>(R.id.tvActionSubtitle)
        tvSub.visibility = if (subtitle.isBlank()) View.GONE else View.VISIBLE
        tvSub.text = subtitle
    }
    companion object {
        const val DEFAULT_VALUE = 0
    }
    /**
     * The transition is set right after super.finish so the fade replaces the default exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}
