/*
 * Holds a version-check reply: status code, optional message and optional payload whose fields
 * default to empty or zero.
 */
package com.talvoza.mymovie.model

data class VersionResponse(
    val code: Int = 0,
    val message: String? = null,
    val data: VersionData? = null
) {
    data class VersionData(
        val version: String = "",
        val title: String = "",
        val content: String = "",
        val downlink: String = "",
        val must: Int = 0,
        val domain: String? = null
    )
}
