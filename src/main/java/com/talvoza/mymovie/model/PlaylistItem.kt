/*
 * One playlist summary whose helpers turn nullable fields into non-null strings for display.
 */
package com.talvoza.mymovie.model

data class PlaylistItem(
    val id: Int = 0,
    val title: String? = null,
    val description: String? = null,
    val user_id: Int = 0,
    val user_name: String? = null,
    val is_public: Int = 1,
    val is_featured: Int = 0,
    val view_count: Int = 0,
    val like_count: Int = 0,
    val dislike_count: Int = 0,
    val item_count: Int = 0,
    val cover_items: List<PlaylistCoverItem>? = emptyList(),
    val create_time: String? = null,
    val update_time: String? = null,
) {
    fun displayTitle(): String = title.orEmpty()
    fun displayDescription(): String = description.orEmpty()
    /**
     * A null or blank name falls back to a fixed placeholder, so no author shows empty.
     */
    fun displayUserName(): String = user_name?.takeUnless { it.isBlank() } ?: "匿名用户"
    /**
     * A cover without a URL yields an empty string instead of being dropped, so the result matches
     * cover_items in size and order.
     */
    fun coverUrls(): List<String> = (cover_items ?: emptyList()).map { it.cover.orEmpty() }
}
