/*
 * Checked exception that carries nothing but a message describing an API-level error.
 */
package com.talvoza.mymovie.network;

public final class ApiErrorException extends Exception {
    public ApiErrorException(String message) {
        super(message);
    }
}
