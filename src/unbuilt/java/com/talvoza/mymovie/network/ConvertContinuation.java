package com.talvoza.mymovie.network;

public final class ConvertContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public ConvertContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.queryPlayRecords(0, 0, null, null, this);
        // A suspended queryPlayRecords returns COROUTINE_SUSPENDED unchanged; every completed
        // value is wrapped in c2.i before returning.
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
