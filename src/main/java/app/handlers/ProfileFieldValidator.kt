/*
 * Checks one profile value picked by the field number and saves it under its key when it passes; a
 * rejected value only shows a toast and saves nothing.
 */
package app.handlers

import android.util.Patterns
import com.talvoza.mymovie.ui.ProfileEditActivity

class ProfileFieldValidator(
    val activity: ProfileEditActivity,
    val field: Int
) : (String) -> Boolean {

    /**
     * Returns true only after the value was passed to saveProfile.
     */
    override fun invoke(value: String): Boolean {
        return when (field) {
            0 -> {
                if (!Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
                    activity.showToast("邮箱格式不正确")
                    false
                } else {
                    activity.saveProfile("email", value)
                    true
                }
            }
            1 -> {
                // Bounds are inclusive and count characters, so "a" (length 1) fails and "ab"
                // passes.
                if (value.length < 2 || value.length > 50) {
                    activity.showToast("昵称长度需在 2-50 个字符之间")
                    false
                } else {
                    activity.saveProfile("nickname", value)
                    true
                }
            }
            2 -> {
                // "12345" passes, while "1234" (too short) and "1234a" (not all digits) fail.
                if (value.length < 5 || value.length > 20 || !value.all { it.isDigit() }) {
                    activity.showToast("QQ 号需为 5-20 位数字")
                    false
                } else {
                    activity.saveProfile("qq", value)
                    true
                }
            }
            else -> {
                if (!value.startsWith("http://") &&
                    !value.startsWith("https://")
                ) {
                    activity.showToast("头像必须是 http/https 链接")
                    false
                } else {
                    activity.saveProfile("avatar", value)
                    true
                }
            }
        }
    }
}
