/*
 * Builds a danmaku address from the configured base URL, the douban ID and the episode, then
 * fetches and parses it as a DanmakuResponse through KtorClient.requestWithRetry. Any exception,
 * including a blank base URL, is logged and turned into a failed Result by apiService.toFailure.
 */
package com.talvoza.mymovie.network

import android.util.Log
import config.AppConfig
import com.talvoza.mymovie.model.DanmakuResponse

/**
 * 获取弹幕
 * 根据doubanId和episode组装弹幕地址，获取弹幕数据
 * @param doubanId 豆瓣ID
 * @param episode 集数
 * @return Result<DanmakuResponse?> 弹幕响应
 */
class DanmakuRequest(
    private val doubanId: Int,
    private val episode: Int,
    private val apiService: ApiService
) {
    suspend operator fun invoke(): Result<DanmakuResponse?> {
        return try {
            val baseUrl = AppConfig.danmakuBaseUrl.takeIf { it.isNotBlank() } ?: throw IllegalStateException("弹幕地址未配置")
            // Trailing slashes are trimmed, so a base of "base/" with doubanId 35 and episode 2
            // gives "base/35.2", not "base//35.2".
            val danmakuUrl = "${baseUrl.trimEnd('/')}/$doubanId.$episode"

            // 执行 GET 请求并将响应体解析为 DanmakuResponse
            KtorClient.requestWithRetry(
                { GetJsonRequest(apiService, danmakuUrl)() },
                DanmakuResponse::class.java,
                encrypted = false
            ).let { Result.success(it) }

        } catch (e: Exception) {
            Log.e("ApiService", "获取弹幕失败: ${e.javaClass.simpleName} - ${e.message}", e)
            apiService.toFailure(e, "获取弹幕失败")
        }
    }

}
