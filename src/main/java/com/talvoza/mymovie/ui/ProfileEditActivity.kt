/*
 * Shows the signed-in user's profile and settings screen and lets them edit fields. onCreate sends
 * logged-out users to login, sets up each settings row, and gives every clickable view a
 * ProfileEditClickListener with its own action code. It then shows any cached user info and starts
 * a network refresh. The handler classes receive this activity and call back into its public
 * helpers for showing info, saving, editing dialogs, loading dialogs, toasts and cache sizes.
 * pendingTask holds at most one loading dialog: showLoading replaces it, and cancelPendingTask or
 * onDestroy closes it.
 */
package com.talvoza.mymovie.ui

import app.handlers.ActionRunnable
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.handlers.CacheSizeLoader
import app.handlers.ProfileEditClickListener
import app.handlers.SaveProfileCoroutine
import app.handlers.UserInfoRefresher
import app.support.AppSessionUtils
import app.support.DataCacheManager
import app.support.LoadingDialog
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.gson.reflect.TypeToken
import com.talvoza.mymovie.R
import com.talvoza.mymovie.databinding.ActivityProfileEditBinding
import com.talvoza.mymovie.databinding.ItemSettingRowBinding
import com.talvoza.mymovie.model.UserInfo
import com.talvoza.mymovie.network.ApiService
import java.io.File
import kotlinx.coroutines.launch

class ProfileEditActivity : AppCompatActivity() {

    val logTag = "ProfileEditActivity"

    lateinit var binding: ActivityProfileEditBinding
    val repository = ApiService.Companion.getInstance()
    /**
     * Null until showUserInfo first runs, whether from the cache or the refresh; after that it
     * holds the most recently shown info.
     */
    var userInfo: UserInfo? = null

    /** 正在显示的加载弹窗，onDestroy 时自动消失，防止泄漏 */
    var pendingTask: LoadingDialog? = null

    /** Closes the loading dialog of the task that has just ended. */
    fun cancelPendingTask() {
        // Does nothing when no dialog is open; clearing the field lets showLoading and onDestroy
        // see that nothing is pending.
        pendingTask?.cancel()
        pendingTask = null
    }


    /**
     * Closes any open loading dialog before the activity goes away, in the same way as
     * cancelPendingTask.
     */
    override fun onDestroy() {
        pendingTask?.cancel()
        pendingTask = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppSessionUtils.setTransparentStatusBar(this)
        // Posted so the padding is applied once the bar is laid out: the status bar height becomes
        // the top padding.
        binding.topBar.post(ActionRunnable(0, this))
        // This check runs after the content view and status bar are set up, so a redirect returns
        // before any rows, listeners, cache reads or network loads are set up.
        if (!AppSessionUtils.isLoggedIn(this)) {
            AppSessionUtils.redirectToLoginDefault(this)
            return
        }
        // 绑定所有行内容（一次配置，避免重复代码）
        binding.rowNickname.bindSettingRow(
            R.drawable.bg_icon_orange, R.drawable.ic_person, "昵称", clickable = true
        )
        binding.rowEmail.bindSettingRow(
            R.drawable.bg_icon_blue, R.drawable.ic_email, "邮箱", clickable = true
        )
        binding.rowQQ.bindSettingRow(
            R.drawable.bg_icon_orange, R.drawable.ic_qq, "QQ", clickable = true
        )
        binding.rowVip.bindSettingRow(
            R.drawable.bg_icon_purple, R.drawable.ic_vip, "会员状态", clickable = true
        )
        binding.rowBalance.bindSettingRow(
            R.drawable.bg_icon_green, R.drawable.ic_wallet, "账户余额", clickable = false
        )
        binding.rowRegisterTime.bindSettingRow(
            R.drawable.bg_icon_teal, R.drawable.ic_calendar, "注册时间", clickable = false
        )
        binding.rowChangePassword.bindSettingRow(
            R.drawable.bg_icon_teal, R.drawable.ic_lock, "修改密码", clickable = true
        )
        binding.rowClearCache.bindSettingRow(
            R.drawable.bg_icon_orange, R.drawable.ic_trash, "清理缓存", clickable = true
        )
        binding.rowAbout.bindSettingRow(
            R.drawable.bg_icon_blue, R.drawable.ic_logo, "关于我们", clickable = true
        )
        // The version text is set separately because bindSettingRow sets only the icon, title,
        // arrow and clickability.
        binding.rowAbout.rowValue.text = "v1.01"

        // Runs in lifecycleScope, so the size load is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { CacheSizeLoader(this@ProfileEditActivity).load() }

        // Each row's ProfileEditClickListener action: back 0, avatar 1, nickname 2, e-mail 3,
        // QQ 4, VIP 5, password 6, cache 7, about 8, logout 9.
        binding.ivBack.setOnClickListener(ProfileEditClickListener(this, 0))
        binding.layoutAvatar.setOnClickListener(ProfileEditClickListener(this, 1))
        binding.rowNickname.root.setOnClickListener(ProfileEditClickListener(this, 2))
        binding.rowEmail.root.setOnClickListener(ProfileEditClickListener(this, 3))
        binding.rowQQ.root.setOnClickListener(ProfileEditClickListener(this, 4))
        binding.rowVip.root.setOnClickListener(ProfileEditClickListener(this, 5))
        binding.rowChangePassword.root.setOnClickListener(ProfileEditClickListener(this, 6))
        binding.rowClearCache.root.setOnClickListener(ProfileEditClickListener(this, 7))
        binding.rowAbout.root.setOnClickListener(ProfileEditClickListener(this, 8))
        binding.btnLogout.setOnClickListener(ProfileEditClickListener(this, 9))

        // 从通用缓存读取用户信息
        val cache = DataCacheManager.getInstance(this)
        // The cached copy is shown first so the screen fills before the network answers; on a
        // cache miss it is null and the layout defaults stay.
        val cachedInfo = cache.getCache<UserInfo>("user_info", object : TypeToken<UserInfo>() {})
        if (cachedInfo != null) showUserInfo(cachedInfo)

        // Runs even after a cache hit, so the cached values can be replaced by fresh ones.
        refreshUserInfo()
    }

    // 从网络刷新用户信息（并存到本地）
    fun refreshUserInfo() {
        lifecycleScope.launch { UserInfoRefresher(this@ProfileEditActivity).run() }
    }

    /**
     * Uses 1024-based steps, for example 1023 gives "1023 B", 1536 gives "1.5 KB" and 1048576
     * gives "1.0 MB"; the decimal separator follows the default locale, and negative values fall
     * into the bytes branch.
     */
    fun formatSize(bytes: Long): String = when {
        bytes < 1024 -> "$bytes B"
        bytes < 1024 * 1024 -> "%.1f KB".format(bytes / 1024.0)
        bytes < 1024 * 1024 * 1024 -> "%.1f MB".format(bytes / (1024.0 * 1024))
        else -> "%.2f GB".format(bytes / (1024.0 * 1024 * 1024))
    }

    /**
     * Sums file lengths recursively; a null or missing directory gives 0, and so does a plain
     * file, because its listFiles is null.
     */
    fun getDirectorySize(dir: File?): Long {
        if (dir == null || !dir.exists()) return 0L
        return dir.listFiles()?.sumOf { if (it.isDirectory) getDirectorySize(it) else it.length() } ?: 0L
    }

    // 删除目录下的全部内容，保留目录本身
    fun clearDirectory(dir: File) {
        // The results of deleteRecursively are ignored, so entries that cannot be deleted stay; a
        // null listing deletes nothing.
        dir.listFiles()?.forEach { file ->
            file.deleteRecursively()
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space, so clickable and non-clickable rows
     * share the same layout.
     */
    fun ItemSettingRowBinding.bindSettingRow(iconBgRes: Int, iconRes: Int, title: String, clickable: Boolean) {
        rowIconBg.setBackgroundResource(iconBgRes)
        rowIcon.setImageResource(iconRes)
        rowTitle.text = title
        rowArrow.visibility = if (clickable) View.VISIBLE else View.INVISIBLE
        root.isClickable = clickable
    }

    fun showUserInfo(info: UserInfo) {
        userInfo = info
        binding.tvDisplayName.text = info.displayName
        binding.tvUserName.text = "@${info.username}"
        binding.tvAvatarLetter.text = info.avatarInitial
        // A null or blank URL hides the preview; the initial letter above is set in both cases.
        if (!info.avatar.isNullOrBlank()) {
            binding.ivAvatarPreview.visibility = View.VISIBLE
            Glide.with(this)
                .load(info.avatar)
                .circleCrop()
                .into(binding.ivAvatarPreview)
        } else {
            binding.ivAvatarPreview.visibility = View.GONE
        }
        // ifBlank { null } turns empty or whitespace-only text into null, so the fallback covers
        // both cases; for example, "  " shows "未设置".
        binding.rowNickname.rowValue.text = info.nickname?.ifBlank { null } ?: "未设置"
        binding.rowEmail.rowValue.text = info.email?.ifBlank { null } ?: "未绑定"
        binding.rowQQ.rowValue.text = info.qq?.ifBlank { null } ?: "未设置"
        binding.rowVip.rowValue.text = if (info.isVip) "VIP · 至 ${info.vipExpireDateText}" else "普通会员 · 点击开通"
        // The colour uses the same isVip test as the text above, so a VIP row is gold and any
        // other row is muted.
        binding.rowVip.rowValue.setTextColor(getColor(if (info.isVip) R.color.accent_gold else R.color.text_muted))
        binding.rowBalance.rowValue.text = "¥${info.balanceText} · ${info.coin} 金币"
        // A blank date shows "--".
        binding.rowRegisterTime.rowValue.text = info.registerDateText.ifBlank { "--" }
    }

    fun saveProfile(field: String, value: String) {
        // The dialog is shown before the coroutine starts, so it exists by the time the task
        // closes it.
        showLoading("正在保存…")
        // PUT /app/v1/users/me with { field: value }; the task closes the dialog and shows the
        // result.
        lifecycleScope.launch { SaveProfileCoroutine(this@ProfileEditActivity, field, value).run() }
    }

    fun showEditDialog(title: String, hint: String, initial: String, inputType: Int, onConfirm: (String) -> Boolean) {
        // Inflated with no parent; the Dialog becomes its container through setContentView.
        val root = layoutInflater.inflate(R.layout.dialog_edit_field, null)
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar).apply {
            setContentView(root)
            // The window is stretched to fill the screen in both directions.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val etValue = root.findViewById<EditText>(R.id.etValue)
        root.findViewById<TextView>(R.id.tvTitle).text = title
        etValue.hint = hint
        etValue.inputType = inputType
        // When text is prefilled, the cursor goes to its end; an empty initial value leaves the
        // hint showing.
        if (initial.isNotEmpty()) { etValue.setText(initial); etValue.setSelection(initial.length) }
        // Cancel closes the dialog without calling onConfirm.
        root.findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
        root.findViewById<MaterialButton>(R.id.btnConfirm).setOnClickListener {
            // Leading and trailing spaces are removed; the dialog stays open while onConfirm refuses
            // the value.
            if (onConfirm(etValue.text.toString().trim())) dialog.dismiss()
        }
        dialog.show()
        // The input takes focus and the keyboard opens.
        etValue.post(ActionRunnable(11, etValue))
    }

    fun showSessionExpired() {
        // Sends the user to login with a session-expired message.
        AppSessionUtils.redirectToLoginDefault(this, "登录已失效，请重新登录")
    }

    fun showLoading(message: String) {
        // Closes any earlier dialog first, so a second call replaces the old dialog rather than
        // stacking a new one on top.
        pendingTask?.let { it.cancel(); pendingTask = null }
        pendingTask = LoadingDialog(this, message).also { it.show() }
    }

    fun showToast(message: String) {
        // Shows the message in a short toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
