package com.talvoza.mymovie.network;

public final class ApiErrorResult extends ApiResult {
    /**
     * Both arguments pass straight to ApiResult with no null check.
     */
    public ApiErrorResult(Object obj, String str) {
        super(obj, str);
    }
}
