package com.talvoza.mymovie.network;

public final class YieldContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public YieldContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the top bit is added: label 1 becomes 0x80000001 before recordPlay runs again with
        // this object.
        this.label |= Integer.MIN_VALUE;
        o = repository.recordPlay(0, 0, this);
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
