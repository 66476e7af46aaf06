/*
 * Holds the status code and message of a refused play request.
 */
package app.player

data class PlayDenied(val status: Int, val message: String)
