/*
 * Chooses home ads per slot and maps movie summaries into carousel items.
 */
@file:JvmName("HomeResponseKt")

package com.talvoza.mymovie.model

fun firstNotBlank(vararg values: String?): String {
    // Falls back to an empty string when every value is null or blank.
    return values.firstOrNull { !it.isNullOrBlank() }.orEmpty()
}

// Picks a random valid ad for each home slot
fun List<Ads>.pickHomeSlots(): HomeAdSlots {
    // groupBy yields only non-empty lists, so random() below never throws; slots without a valid
    // ad stay null.
    val grouped = filter { it.isValid }.groupBy { it.homeSlot() }
    return HomeAdSlots(
        top = grouped["top"]?.random(),
        middle = grouped["middle"]?.random(),
        bottom = grouped["bottom"]?.random()
    )
}

fun MovieSummary.toCarouselItem(): CarouselItem {
    return CarouselItem(
        custom_bg = firstNotBlank(poster, cover),
        description = description,
        movie_id = id.toString(),
        movie_name = title,
        rating = rating
    )
}
