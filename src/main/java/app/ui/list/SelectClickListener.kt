/*
 * Handles one tap according to kind. Kind 0 forwards an episode index to an EpisodeNumberAdapter's
 * listener. Kind 1 updates a ContentListAdapter's selection and calls its primary function. Any
 * other kind switches a PlayerController's clarity. target must match the kind, because each
 * branch casts it without a check. The clarity path validates the index and blocks VIP-only
 * options for non-VIP users with a toast. It then stores the option's bandwidth as the preferred
 * quality and switches or loads the stream, closing the popup on every path.
 */
package app.ui.list

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import app.player.PlayerController
import app.support.VipHelper

class SelectClickListener(
    private val target: Any,
    private val position: Int,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val t = target as EpisodeNumberAdapter
                t.listener.invoke(position)
            }
            1 -> {
                val t = target as ContentListAdapter
                val currentId = t.data
                val clickedId = position
                // Rebinds all rows only when the selection actually changes, while the play
                // callback runs on every tap, even a repeated one.
                if (currentId == null || currentId != clickedId) {
                    t.data = clickedId
                    t.notifyDataSetChanged()
                }
                val playId = clickedId
                (t.primary as (Any?) -> Any?).invoke(playId)
            }
            else -> {

                val targetPlayer = target as PlayerController

                // 安全检查：索引范围
                if (position < 0 || position >= targetPlayer.getClarityOptions().size) {
                    // Out-of-range indices close the popup without switching.
                    Log.e("PlayerController", "无效的清晰度索引: $position")
                    targetPlayer.getClarityPopup()?.dismiss()
                    return
                }

                // 相同清晰度不重复切换
                if (position == targetPlayer.getClarityIndex()) {
                    targetPlayer.getClarityPopup()?.dismiss()
                    return
                }

                val option = targetPlayer.getClarityOptions()[position]
                // A null isvip counts as not needing VIP.
                val needVip = option.isvip == true  // isvip 为 true 表示需要VIP

                // 检查 VIP 权限
                if (needVip && !VipHelper.isVip(targetPlayer.activity)) {
                    // 根据登录状态获取具体的提示信息
                    val tip = try {
                        // A stored user_id above zero counts as logged in and selects the shorter
                        // tip; a missing value or an exception falls back to the tip that also
                        // asks for login.
                        if (targetPlayer.activity.getSharedPreferences("user_info", Context.MODE_PRIVATE)
                                .getInt("user_id", 0) > 0
                        ) {
                            "该清晰度需要VIP会员，请先开通VIP"
                        } else {
                            "该清晰度需要VIP会员，请先登录并开通VIP"
                        }
                    } catch (e: Exception) {
                        Log.e("VipHelper", "检查登录状态异常", e)
                        "该清晰度需要VIP会员，请先登录并开通VIP"
                    }
                    option.getDisplayName()
                    Toast.makeText(
                        targetPlayer.activity,
                        tip,
                        Toast.LENGTH_SHORT
                    ).show()

                    targetPlayer.getClarityPopup()?.dismiss()
                    return
                }

                // 保存用户偏好的清晰度
                val preferredQuality = option.bandwidth.toString()
                // The preference is written before switching, so it is stored whether the switch
                // or load that follows succeeds or not.
                if (!preferredQuality.isNullOrBlank()) {
                    targetPlayer.activity.getSharedPreferences("player_settings", Context.MODE_PRIVATE)
                        .edit()
                        .putString("preferred_quality", preferredQuality)
                        .apply()
                }
                // Options that already carry a playable URL switch immediately; the rest go
                // through loadClarity with the same index and option.
                if (option.hasPlayableUrl()) {
                    // 该清晰度已有直接播放地址，直接切换
                    targetPlayer.changeClarity(position, option, option.url, true)
                } else {
                    // 该清晰度需要异步获取播放地址
                    targetPlayer.loadClarity(position, option, true)
                }

                // 关闭弹窗
                targetPlayer.getClarityPopup()?.dismiss()
            }
        }
    }
}
