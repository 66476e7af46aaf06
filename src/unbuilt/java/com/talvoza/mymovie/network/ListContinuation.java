package com.talvoza.mymovie.network;

public final class ListContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public ListContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Only the top bit is added: label 1 becomes 0x80000001 before clearLocalSession runs
        // again with this object.
        this.label |= Integer.MIN_VALUE;
        o = repository.clearLocalSession(this);
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
