/*
 * Keeps the API domain in AppConfig in line with server-issued config, and falls back to a fixed
 * entry domain when the current one fails. refreshDomain and switchDomain fetch config through
 * ApiService.refreshSession, apply it with applyConfig and save it with ApiResponseCache; on
 * failure they call fallbackToEntry, which points AppConfig.domain at the entry domain and fetches
 * again. Once the domain has moved off the entry domain, a key exchange runs through KtorClient.
 * refreshDomain takes refreshMutex before fallbackMutex, and lastResetTime with entryFetched
 * allows at most one entry fallback per 30 seconds.
 */
package com.talvoza.mymovie.network

import android.content.Context
import android.util.Log
import app.support.ApiResponseCache
import com.talvoza.mymovie.model.ApiResponse
import config.AppConfig
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ApiModule {

    /** The module itself, under the name callers use. */
    val instance: ApiModule get() = this

    private val fallbackMutex = Mutex()
    private val refreshMutex = Mutex()

    // 状态：
    // domainReset=true  → 正在回退入口拉取配置（fallbackMutex 内，持锁期间）
    // entryFetched=true  → 上次从入口拉取配置成功，冷却期内返回缓存的基础配置
    @Volatile internal var domainReset = false
    @Volatile private var entryFetched = false
    // 上次回退入口的时间，用于 30s 冷却
    @Volatile private var lastResetTime = 0L

    fun applyConfig(response: ApiResponse) {
        val domain = response.data?.domain
        val getUrl = response.data?.danmaku?.getUrl
        val addUrl = response.data?.danmaku?.addUrl
        domain?.let { if (it.isNotBlank()) AppConfig.domain = it.trimEnd('/') }
        getUrl?.let { if (it.isNotBlank()) AppConfig.getUrl = it.trimEnd('/') }
        addUrl?.let { if (it.isNotBlank()) AppConfig.addUrl = it.trimEnd('/') }
        response.data?.domain
        response.data?.danmaku?.getUrl
    }

    /**
     * A 200 response whose data is null still counts as a failure.
     */
    fun isSuccess(response: ApiResponse?): Boolean =
        response != null && response.code == 200 && response.data != null

    /**
     * 刷新域名配置；若当前已不是入口域名，则交换密钥。
     * refreshMutex 串行化并发请求。
     */
    suspend fun exchangeKeyIfNeeded(context: Context): Boolean {
        if (!refreshDomain(context)) return false
        if (!AppConfig.domain.trimEnd('/')
                .equals("https://portal.example".trimEnd('/'), ignoreCase = true)
        ) {
            return try {
                KtorClient.ensureSession()
                true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e("ApiModule", "密钥交换失败", e)
                false
            }
        }
        return true
    }

    /**
     * 域名切换后交换密钥。
     * 若 /config 下发的新域名仍是入口域名，不触发交换；域名未变化时也不交换。
     */
    suspend fun exchangeKeyForDomain(oldDomain: String) {
        if (AppConfig.domain.trimEnd('/')
                .equals("https://portal.example".trimEnd('/'), ignoreCase = true)
        ) {
            Log.w("ApiModule", "仍停留在入口域名，跳过密钥交换")
            return
        }
        // oldDomain arrives already slash-trimmed from refreshDomain, so only the current domain
        // is trimmed here.
        if (!oldDomain.equals(AppConfig.domain.trimEnd('/'), ignoreCase = true)) {
            exchangeKeyAfterSwitch()
        }
    }

    suspend fun fetchAndApplyConfig(context: Context): Result<ApiResponse> {
        // The Result is returned unchanged, so callers still see a failure, while config is
        // applied and cached only on success.
        val result = ApiService.getInstance().refreshSession()
        result.getOrNull()?.let { response ->
            if (isSuccess(response)) {
                applyConfig(response)
                ApiResponseCache.saveBaseInfo(context, response)
            }
        }
        return result
    }

    suspend fun refreshDomain(context: Context): Boolean {
        return refreshMutex.withLock {
            // Captured before the fetch because applyConfig may overwrite AppConfig.domain, and
            // the old value is needed to tell whether the domain changed.
            val oldDomain = AppConfig.domain.trimEnd('/')
            val response = fetchAndApplyConfig(context).getOrNull()
            if (isSuccess(response)) {
                exchangeKeyForDomain(oldDomain)
                true
            } else {
                // On the entry domain a fallback would only repeat the same request. Elsewhere,
                // success means fallbackToEntry returned non-null, which inside the cooldown can
                // be cached base info.
                if (AppConfig.domain.trimEnd('/')
                        .equals("https://portal.example".trimEnd('/'), ignoreCase = true)
                ) {
                    Log.e("ApiModule", "入口域名拉取配置失败")
                    false
                } else {
                    fallbackToEntry(context) != null
                }
            }
        }
    }

    suspend fun fetchEntryConfig(): Result<ApiResponse> {
        return ApiService.getInstance().fetchDomains()
    }

    suspend fun fallbackToEntry(context: Context): ApiResponse? {
        return fallbackMutex.withLock {
            val now = System.currentTimeMillis()
            // For example, a last reset at 100_000 ms and now at 120_000 ms gives 20_000, which is
            // under 30_000, so no request is sent.
            if (now - lastResetTime < 30_000L) {
                // 冷却期内：
                // entryFetched=true  → 返回缓存的基础配置
                // entryFetched=false → 返回 null
                return@withLock if (entryFetched) ApiResponseCache.readCachedBaseInfo(context) else null
            }
            // Set before the request so readers see a fallback in progress; every exit path clears
            // it again.
            domainReset = true
            lastResetTime = now
            entryFetched = false  // 重置上次状态，重新探测
            try {
                val oldDomain = AppConfig.domain.trimEnd('/')
                // The domain is switched first so that refreshSession goes to the entry domain.
                AppConfig.domain = "https://portal.example".trimEnd('/')
                Log.w("ApiConfig", "域名已重置为入口地址: ${AppConfig.domain}")
                Log.w("ApiModule", "当前域名不可用，回退入口重新拉取配置: $oldDomain -> https://portal.example")
                val result = ApiService.getInstance().refreshSession()
                val response = result.getOrNull()
                return@withLock if (response != null && isSuccess(response)) {
                    applyConfig(response)
                    ApiResponseCache.saveBaseInfo(context, response)
                    exchangeKeyAfterSwitch()
                    entryFetched = true
                    domainReset = false
                    response
                } else {
                    Log.e("ApiModule", "从入口拉取配置失败: ${result.exceptionOrNull()?.message}")
                    domainReset = false
                    null
                }
            } catch (e: Throwable) {
                domainReset = false
                throw e
            }
        }
    }

    suspend fun exchangeKeyAfterSwitch() {
        if (AppConfig.domain.trimEnd('/')
                .equals("https://portal.example".trimEnd('/'), ignoreCase = true)
        ) {
            Log.w("ApiModule", "入口域名未换钥，等待 /config 下发业务域名")
            return
        }
        // Failures are logged and not thrown, so a failed exchange does not fail the domain
        // change.
        try {
            KtorClient.resetSession()
        } catch (e: Exception) {
            Log.e("ApiModule", "换域名后密钥交换异常", e)
        }
    }

    suspend fun switchDomain(context: Context, domain: String?): ApiResponse? {
        val url = domain?.trim()?.trimEnd('/') ?: return null
        if (url.isEmpty()) return null
        if (url.equals(AppConfig.domain.trimEnd('/'), ignoreCase = true)) return null
        val previousDomain = AppConfig.domain.trimEnd('/')
        if (url.isNotBlank()) AppConfig.domain = url
        val response = fetchAndApplyConfig(context).getOrNull()
        if (response == null || !isSuccess(response)) {
            Log.w("ApiModule", "新域名拉取配置失败，回退入口")
            val fallback = fallbackToEntry(context)
            // The previous domain comes back only if the failed URL is still set, as it is after a
            // fallback inside the cooldown; a domain set by the fallback is kept.
            if (AppConfig.domain.trimEnd('/').equals(url, ignoreCase = true)) AppConfig.domain = previousDomain
            return fallback
        }
        exchangeKeyAfterSwitch()
        return response
    }
}
