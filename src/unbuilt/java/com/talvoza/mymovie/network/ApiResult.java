package com.talvoza.mymovie.network;

/**
 * Both fields are final and set once. ApiException always passes a null value.
 */
public abstract class ApiResult {
    public final Object value;
    public final String message;

    public ApiResult(Object value, String message) {
        this.value = value;
        this.message = message;
    }
}
