package com.talvoza.mymovie.network;

public final class FetchAllContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public FetchAllContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.getUserGroups(this);
        // A COROUTINE_SUSPENDED marker is returned untouched; only a finished getUserGroups value
        // gets wrapped in a new c2.i.
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
