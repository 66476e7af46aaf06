package com.talvoza.mymovie.network;

public final class CheckContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public CheckContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // The sign bit is set and the low bits kept: label 1 becomes 0x80000001 before toggleLike
        // runs again.
        this.label |= Integer.MIN_VALUE;
        o = repository.toggleLike(0L, false, this);
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
