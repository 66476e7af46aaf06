package com.talvoza.mymovie.network;

public final class CacheContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public CacheContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.submitVote(0, 0, this);
        // The marker from submitVote passes through untouched; only a completed value is wrapped
        // in a new c2.i.
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
