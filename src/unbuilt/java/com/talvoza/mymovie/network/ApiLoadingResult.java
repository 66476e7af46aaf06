package com.talvoza.mymovie.network;

public final class ApiLoadingResult extends ApiResult {
    /**
     * Adds no state; the value and message reach ApiResult unchanged, nulls included.
     */
    public ApiLoadingResult(Object obj, String str) {
        super(obj, str);
    }
}
