/*
 * Resume state for ApiService.loadRange; resuming calls loadRange with two zeroes and itself, then
 * wraps a finished value in a new c2.i.
 */
package com.talvoza.mymovie.network;

public final class LoadRangeContinuation extends j2.c_2 {
    public final ApiService repository;
    public int label;
    public Object result;

    public LoadRangeContinuation(ApiService repository, j2.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.loadRange(0, 0, this);
        // A suspended call returns the marker unwrapped, so the caller keeps waiting.
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
