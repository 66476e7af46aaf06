package com.talvoza.mymovie.network;

public final class QueryContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public QueryContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Or-ing in the sign bit keeps the low bits: label 3 becomes 0x80000003 before
        // updateVideoStats is re-entered.
        this.label |= Integer.MIN_VALUE;
        o = repository.updateVideoStats(0, 0, 0, 0, this);
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
