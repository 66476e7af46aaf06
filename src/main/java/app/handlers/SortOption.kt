/*
 * Pairs a display label with its sort_by request value.
 */
package app.handlers

data class SortOption(val label: String, val sortBy: String)
