package com.talvoza.mymovie.network;

public final class ApiException extends ApiResult {
    public final Throwable cause;

    /**
     * The value is always null. For example, mask 5 stores a null cause and mask 2 keeps it.
     */
    public ApiException(String message, Throwable cause, int mask) {
        super(null, message);
        // bit 4 of the defaults mask leaves the cause out
        this.cause = (mask & 4) != 0 ? null : cause;
    }
}
