package com.talvoza.mymovie.network;

public final class FetchDetailContinuation2 extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public FetchDetailContinuation2(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.submitRating(0, 0.0d, null, this);
        // COROUTINE_SUSPENDED from submitRating is handed back as is; only a completed value is
        // wrapped in a fresh c2.i.
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
