/*
 * Dispatches taps on the profile-edit screen by action code. Codes 1–4 open an edit dialog
 * prefilled with the current value, or empty when userInfo is null, and pass a
 * ProfileFieldValidator whose code picks the field. The other codes finish the activity, show VIP
 * plans, open a password dialog, clear the cache, load about info, or confirm logout. Cache and
 * about work runs in lifecycleScope, so it is cancelled when the activity is destroyed.
 */
package app.handlers

import android.app.AlertDialog
import android.app.Dialog
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import app.player.PasswordSubmitListener
import com.google.android.material.button.MaterialButton
import com.talvoza.mymovie.R
import com.talvoza.mymovie.ui.ProfileEditActivity
import kotlinx.coroutines.launch

class ProfileEditClickListener(
    private val activity: ProfileEditActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val act = activity
        when (action) {
            0 -> act.finish()
            // Validator codes do not follow tap order: avatar uses 3, nickname 1, email 0 and QQ
            // 2.
            1 -> act.showEditDialog("更换头像", "请输入头像图片 URL（http/https）",
                act.userInfo?.avatar ?: "", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI,
                ProfileFieldValidator(act, 3))
            2 -> act.showEditDialog("修改昵称", "2-50 个字符",
                act.userInfo?.nickname ?: "", InputType.TYPE_CLASS_TEXT,
                ProfileFieldValidator(act, 1))
            3 -> act.showEditDialog("修改邮箱", "请输入邮箱地址",
                act.userInfo?.email ?: "", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                ProfileFieldValidator(act, 0))
            // TYPE_CLASS_NUMBER only limits the keyboard to digits; this listener does not check
            // the 5-20 length.
            4 -> act.showEditDialog("修改 QQ", "5-20 位数字",
                act.userInfo?.qq ?: "", InputType.TYPE_CLASS_NUMBER,
                ProfileFieldValidator(act, 2))
            5 -> {
                val user = act.userInfo
                // The VIP sheet needs the loaded user, so until userInfo arrives the tap only
                // shows a toast.
                if (user == null) {
                    act.showToast("用户信息加载中，请稍候")
                } else {
                    VipPlansBottomSheet(
                        act, user,
                        onPurchased = ProfileEditAction(act, 0),
                        onDismiss = ProfileEditAction(act, 1),
                    ).show()
                }
            }
            6 -> {
                val dlgView = act.layoutInflater.inflate(R.layout.dialog_profile_password, null)
                val passwordDialog = Dialog(act, android.R.style.Theme_Translucent_NoTitleBar).apply {
                    setContentView(dlgView)
                    // setLayout is called after setContentView so the dialog window fills the
                    // screen.
                    window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT)
                }
                val etOld = dlgView.findViewById<EditText>(R.id.passwordOld)
                val etNew = dlgView.findViewById<EditText>(R.id.passwordNew)
                val etConfirm = dlgView.findViewById<EditText>(R.id.passwordConfirm)
                dlgView.findViewById<MaterialButton>(R.id.btnCancel)
                    .setOnClickListener { passwordDialog.dismiss() }
                dlgView.findViewById<MaterialButton>(R.id.btnSave)
                    .setOnClickListener(PasswordSubmitListener(etOld, etNew, etConfirm, act, passwordDialog, 1))
                passwordDialog.show()
            }
            7 -> {
                act.lifecycleScope.launch { CacheClearCoroutine(act).run() }
            }
            8 -> {
                act.showLoading("加载中…")
                act.lifecycleScope.launch { AboutLoader(act).load() }
            }
            else -> {
                // Any code above 8 asks for confirmation. Only the positive button acts, through
                // ProfileEditDialogListener code 0; Cancel just closes the dialog.
                AlertDialog.Builder(act)
                    .setTitle("退出登录")
                    .setMessage("确定要退出当前账号吗？")
                    .setPositiveButton("退出", ProfileEditDialogListener(act, 0))
                    .setNegativeButton("取消", null)
                    .show()
            }
        }
    }
}
