package app.util

/** A copy of the list that is safe to keep (null gives an empty list). */
fun <T> List<T>?.toSafeList(): List<T> = this?.toList() ?: emptyList()
