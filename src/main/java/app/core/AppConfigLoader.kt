/*
 * Flags login as required, applies a cached base-info response immediately only when its domain is
 * non-empty and not the built-in default, then launches fetchAppConfig with that cache in the view
 * model's scope.
 */
package app.core

import androidx.lifecycle.viewModelScope
import app.support.ApiResponseCache
import com.talvoza.mymovie.MyApplication
import kotlinx.coroutines.launch

class AppConfigLoader(private val application: MyApplication) {

    fun run() {
        val myApp = application

        val appViewModel = myApp.appViewModel
        appViewModel.loginRequired.setValue(true)

        // 先尝试加载缓存数据
        val cachedResponse = ApiResponseCache.readCachedBaseInfo(appViewModel.context)
        val rawDomain = cachedResponse?.data?.domain
        val normalizedDomain = rawDomain?.let { it.trimEnd('/') }
        val defaultNormalizedBase = "https://service.example".trimEnd('/')
        // Trailing slashes are trimmed and case is ignored, so a default domain ending in "/"
        // still counts as default.
        val isDefaultDomain = normalizedDomain == null ||
                normalizedDomain.isNullOrEmpty() ||
                normalizedDomain.equals(defaultNormalizedBase, ignoreCase = true)
        if (cachedResponse != null && !isDefaultDomain) {
            // 直接处理缓存响应
            appViewModel.handleApiResponse(cachedResponse)
        }

        appViewModel.viewModelScope.launch {
            appViewModel.fetchAppConfig(cachedResponse)
        }
    }
}
