/*
 * Performs a GET on the given path, appending every map entry as a query parameter and sending a
 * JSON Accept header.
 */
package com.talvoza.mymovie.network

import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.http.ContentType

class FetchWithQuery(
    private val repository: ApiService,
    private val path: String,
    private val queryParams: Map<String, String>
) {
    /**
     * The path is used exactly as given; no base URL is joined to it here.
     */
    suspend operator fun invoke() = repository.httpClient.get(path) {
        url {
            queryParams.forEach { (key, value) ->
                parameters.append(key, value)
            }
        }
        accept(ContentType.Application.Json)
    }
}
