/*
 * Holds a username check's availability flag, false unless set.
 */
package com.talvoza.mymovie.model

data class CheckUsernameData(
    val available: Boolean = false
)
