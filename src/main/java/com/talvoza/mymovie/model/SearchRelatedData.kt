/*
 * Holds search keyword results and merges corrected then related terms into one suggestion list.
 */
package com.talvoza.mymovie.model

data class SearchRelatedData(
    val keyword: String? = null,
    val related: List<String>? = emptyList(),
    val corrected: List<String>? = emptyList(),
) {
    fun suggestions(): List<String> {
        // The set drops repeats after trimming but keeps first-seen order, so corrected terms come
        // first.
        val result = LinkedHashSet<String>()
        for (value in corrected.orEmpty() + related.orEmpty()) {
            val trimmed = value.trim()
            if (trimmed.isNotEmpty()) {
                result.add(trimmed)
            }
        }
        return result.toList()
    }
}
