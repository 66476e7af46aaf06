package app.viewmodel

/**
 * Sort tabs of the public playlists feed: label is the tab text, sortBy the order_by value sent
 * to /app/v1/playlists, key a short name.
 */
enum class SortOrder(val label: String, val sortBy: String, val key: String) {
    LATEST("最新", "create_time", "latest"),
    HOT("最热", "view_count", "hot"),
    LIKED("最赞", "like_count", "liked")
}
