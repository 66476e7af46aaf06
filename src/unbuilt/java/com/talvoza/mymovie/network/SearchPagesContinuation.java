/*
 * Resume state for ApiService.executeRequest; on resume it calls executeRequest with five nulls,
 * false and itself, then wraps a finished value in a new c2.i.
 */
package com.talvoza.mymovie.network;

public final class SearchPagesContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public SearchPagesContinuation(ApiService repository, j2.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        obj = repository.executeRequest(null, null, null, null, null, false, this);
        // A still-suspended call returns the marker as is rather than a wrapped value.
        if (obj == i2.a_2.COROUTINE_SUSPENDED) {
            return obj;
        }
        return new c2.i(obj);
    }
}
