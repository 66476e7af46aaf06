package com.talvoza.mymovie.network;

public final class ValidateContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public ValidateContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        // Only the sign bit is added: label 2 becomes 0x80000002, leaving the low bits as they
        // were.
        o = repository.getSearchHot(0, this);
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
