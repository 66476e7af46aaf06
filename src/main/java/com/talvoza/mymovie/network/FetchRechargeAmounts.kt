/*
 * Loads the site info through FetchSiteInfo, parses it as SiteRechargeOptionsResponse and keeps
 * only its amounts, turning any Exception into a failed Result.
 */
package com.talvoza.mymovie.network

import com.talvoza.mymovie.model.SiteRechargeOptionsResponse

class FetchRechargeAmounts(
    private val repository: ApiService
) {
    suspend operator fun invoke(): Result<List<Int>> {
        return try {
            repository.warmUp()
            // The lambda builds a new FetchSiteInfo on each call, so every invocation sends its
            // own request.
            val response = KtorClient.requestWithRetry(
                { FetchSiteInfo(repository).invoke() },
                SiteRechargeOptionsResponse::class.java
            )
            Result.success(response.amounts())
        } catch (e: Exception) {
            repository.toFailure(e, "获取充值金额失败")
        }
    }
}
