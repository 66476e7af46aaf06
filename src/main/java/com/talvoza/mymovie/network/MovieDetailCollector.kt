/*
 * Builds a cold flow for one movie's details: a loading state first, then a success holding the
 * response or an error. Thrown exceptions and failed Results are both logged the same way, and a
 * fixed message stands in when the exception message is null.
 */
package com.talvoza.mymovie.network

import android.util.Log
import com.talvoza.mymovie.model.DetailResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MovieDetailCollector(
    private val movieId: Int
) {
    operator fun invoke(): Flow<ApiResult<DetailResponse>> = flow {
        emit(ApiLoadingResult())
        val result = try {
            ApiService.getInstance().getMovieDetail(movieId)
        } catch (e: Exception) {
            Log.e("ApiRequest", "获取电影详情失败", e)
            emit(ApiErrorResult(message = e.message ?: "获取电影详情失败"))
            // Returning here keeps the error as the last emission.
            return@flow
        }
        result.fold(
            onSuccess = { response ->
                emit(ApiSuccessResult(response))
            },
            onFailure = { error ->
                Log.e("ApiRequest", "获取电影详情失败", error)
                emit(ApiErrorResult(message = error.message ?: "获取电影详情失败"))
            }
        )
    }
}
