package config

/**
 * Build settings. API_BASE_URL is the API host the build points at: the key exchange goes there
 * and RequestEncryptionPlugin encrypts requests under it. Here it is a setting that points the app
 * at its server: the system property "mymovie.api.base", by default http://127.0.0.1:8866.
 */
object BuildConfig {
    const val API_BASE_URL_PROPERTY = "mymovie.api.base"
    const val DEFAULT_API_BASE_URL = "http://127.0.0.1:8866"

    val API_BASE_URL: String
        get() = System.getProperty(API_BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }?.trimEnd('/')
            ?: DEFAULT_API_BASE_URL
}
