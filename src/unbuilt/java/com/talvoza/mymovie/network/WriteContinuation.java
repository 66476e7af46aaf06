package com.talvoza.mymovie.network;

public final class WriteContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public WriteContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.getHomeByChannel(0, this, null);
        // COROUTINE_SUSPENDED from getHomeByChannel is passed back untouched; any completed value
        // is wrapped in c2.i first.
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
