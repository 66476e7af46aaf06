package app.viewmodel

import com.talvoza.mymovie.model.CarouselItem
import com.talvoza.mymovie.model.HomeAdSlots
import com.talvoza.mymovie.model.MovieSummary
import com.talvoza.mymovie.model.VersionResponse

/**
 * One category's home page as the screen shows it: carousel, module sections, all module movies,
 * ad slots.
 */
data class HomeData(
    val carousel: List<CarouselItem>,
    val modules: List<ModuleEntry>,
    val latest: List<MovieSummary>,
    val slots: HomeAdSlots
)

/** A titled section of movies on the home page. */
data class ModuleEntry(val name: String, val movies: List<MovieSummary>)

/** A newer app version from the server; must = the update is mandatory. */
data class VersionUpdate(val data: VersionResponse.VersionData, val must: Boolean)
