/*
 * Resume state for ApiModule.initialize that keeps a Context across a suspension; on resume it
 * calls initialize again and wraps a finished value in a new c2.i.
 */
package com.talvoza.mymovie.network;

import android.content.Context;

public final class FetchContinuation extends j2.c_2 {
    public Context context;
    public Object result;
    public final ApiModule service;
    public int label;

    public FetchContinuation(ApiModule service, j2.c_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = service.initialize(null, this);
        // The suspension marker is returned as is instead of being wrapped.
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
