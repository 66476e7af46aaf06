/*
 * Holds a single integer id, defaulting to zero when not given.
 */
package com.talvoza.mymovie.model

data class UserRequestIdData(
    val id: Int = 0
)
