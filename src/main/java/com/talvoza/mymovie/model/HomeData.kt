package com.talvoza.mymovie.model

/**
 * Lists default to empty but can still be null; the helpers below turn null into an empty list.
 */
data class HomeData(
    val carousel_items: List<CarouselItem>? = emptyList(),
    val ranking_items: List<MovieSummary>? = emptyList(),
    val home_modules: List<HomeModule>? = emptyList(),
    val movie_modules: List<HomeModule>? = emptyList(),
    val tv_modules: List<HomeModule>? = emptyList(),
    val anime_modules: List<HomeModule>? = emptyList(),
    val variety_modules: List<HomeModule>? = emptyList(),
    val ads: List<Ads>? = emptyList()
) {
    // Drops items that have neither a movie id nor a title to show
    fun carouselItems(): List<CarouselItem> =
        (carousel_items ?: emptyList()).filter {
            // Either one alone is enough, e.g. id 0 with a non-blank title passes.
            it.movieId() > 0 || it.displayTitle().isNotBlank()
        }

    // First non-empty module list, in order of preference
    fun contentModules(): List<HomeModule> =
        listOf(
            home_modules,
            movie_modules,
            tv_modules,
            anime_modules,
            variety_modules
        ).firstOrNull { !it.isNullOrEmpty() } ?: emptyList()
}
