/*
 * Gson-mapped vote check result; JSON key vote_type fills voteType.
 */
package com.talvoza.mymovie.model

import com.google.gson.annotations.SerializedName

data class VoteCheckData(
    val voted: Boolean = false,
    @SerializedName("vote_type") val voteType: Int = 0
)
