/*
 * Exception that keeps the HTTP status code and builds its message from that code and the body
 * text.
 */
package com.talvoza.mymovie.network;

import io.ktor.http.HttpStatusCode;

public final class HttpStatusException extends Exception {
    public final HttpStatusCode statusCode;

    public HttpStatusException(HttpStatusCode statusCode, String body) {
        // For status 404 and body "not found" the message reads "HTTP 404: not found".
        super("HTTP " + statusCode.getValue() + ": " + body);
        this.statusCode = statusCode;
    }
}
