/*
 * Holds one comment as mapped by Gson, with snake_case JSON keys bound through SerializedName and
 * replies nested as further CommentItem objects. likeCount and myVote are mutable so a vote can
 * update the item in place. The computed properties give display text that is never null.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class CommentItem(
    @SerializedName("comment_id")
    val commentId: Long = 0L,
    val author: String? = null,
    @SerializedName("author_avatar")
    val authorAvatar: String? = null,
    val content: String? = null,
    val date: String? = null,
    val parent: Long = 0L,
    @SerializedName("user_id")
    val userId: Long = 0L,
    @SerializedName("like_count")
    var likeCount: Int = 0,
    @SerializedName("dislike_count")
    val dislikeCount: Int = 0,
    @SerializedName("my_vote")
    var myVote: Int = 0,
    val replies: List<CommentItem>? = null,
    @SerializedName("reply_count")
    val replyCount: Int = 0
) {
    /**
     * A null, empty or whitespace-only author shows as "匿名用户".
     */
    val displayAuthor: String
        get() = author?.takeIf { it.isNotBlank() } ?: "匿名用户"

    /**
     * The initial is taken from the trimmed display name and uppercased, so " alice" gives "A".
     */
    val avatarInitial: String
        get() = displayAuthor.trim().take(1).uppercase().ifEmpty { "U" }
}
