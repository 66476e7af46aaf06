/*
 * Decides whether the stored user counts as VIP. It first requires a nonzero user_id, then accepts
 * the is_vip flag or a vip_expire_time still in the future, in epoch seconds, and finally falls
 * back to the cached UserInfo. Any exception is logged and treated as not VIP.
 */
package app.support

import android.content.Context
import android.util.Log

object VipHelper {
    fun isVip(context: Context): Boolean {
        return try {
            val prefs = context.getSharedPreferences("user_info", Context.MODE_PRIVATE)
            val userId = prefs.getInt("user_id", 0)
            if (userId == 0) return false

            val currentTime = System.currentTimeMillis() / 1000
            val vipExpire = prefs.getLong("vip_expire_time", 0)
            val isVipFlag = prefs.getBoolean("is_vip", false)
            if (isVipFlag || vipExpire > currentTime) {
                return true
            }

            val userInfo = AppSessionUtils.getUserCache(context).getCache("user_info", UserInfoTypeToken())
            if (userInfo != null) {
                return userInfo.isVip
            }
            false
        } catch (e: Exception) {
            Log.e("VipHelper", "检查VIP状态异常", e)
            false
        }
    }
}
