package app.support

import android.content.Context
import com.talvoza.mymovie.model.UserInfo

/**
 * Keeps the fetched user info: the cache entry "user_info" (DataCacheManager) and the VIP facts in
 * prefs "user_info" that VipHelper reads.
 */
object UserInfoStore {

    fun save(context: Context, info: UserInfo) {
        AppSessionUtils.getUserCache(context).putCache("user_info", info, 7L * 24 * 60 * 60 * 1000)
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
            .putBoolean("is_vip", info.isVip)
            .putLong("vip_expire_time", info.vipExpireEpochSeconds)
            .apply()
    }
}
