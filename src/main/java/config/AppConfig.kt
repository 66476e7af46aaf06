package config

/**
 * Host configuration, changed at run time. domain is the current API host: it starts at
 * BuildConfig.API_BASE_URL and is replaced by /app/v1/config's data.domain (ApiModule.applyConfig);
 * getUrl/addUrl are the danmaku list and send URLs from data.danmaku.get/add.
 * baseUrl, BASE_URL and baseUrlOverride are the prefix of every /app/v1 request: the domain, where
 * a placeholder host of the source (*.example, e.g. the entry host ApiModule falls back to) stands
 * for the host the build points at.
 */
object AppConfig {
    @Volatile
    private var currentDomain: String? = null

    var domain: String
        get() = currentDomain ?: BuildConfig.API_BASE_URL
        set(value) {
            currentDomain = value
        }

    @Volatile
    var getUrl: String = ""

    @Volatile
    var addUrl: String = ""

    val baseUrl: String
        get() {
            val host = domain.trimEnd('/')
            val name = runCatching { java.net.URI(host).host }.getOrNull()
            return if (host.isBlank() || name == null || name.endsWith(".example")) BuildConfig.API_BASE_URL else host
        }

    val BASE_URL: String
        get() = baseUrl

    val baseUrlOverride: String
        get() = baseUrl

    val danmakuBaseUrl: String
        get() = getUrl

    val danmakuUrl: String
        get() = addUrl
}
