/*
 * Config response whose list properties read the nullable data payload and fall back to empty
 * lists when data is absent.
 */
package com.talvoza.mymovie.model

data class ApiResponse(
    val code: Int = 200,
    val message: String? = null,
    val data: AppConfigData? = null,
    val meta: ResponseMeta? = null,
    val request_id: String? = null,
    val timestamp: Long = 0
) {
    val categories: List<TypeItem>
        get() = data?.categories ?: emptyList()
        
    val tvCategories: List<TypeItem>
        get() = data?.tv_categories ?: emptyList()
        
    val ads: List<Ads>
        get() = data?.ads ?: emptyList()
}
