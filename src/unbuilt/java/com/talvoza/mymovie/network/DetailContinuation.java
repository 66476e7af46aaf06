package com.talvoza.mymovie.network;

public final class DetailContinuation extends j2.c_2 {
    public final ApiService repository;
    public Object result;
    public int label;

    public DetailContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        o = repository.updateRequest(0, null, this);
        // updateRequest's COROUTINE_SUSPENDED is passed back unchanged; a completed value is
        // wrapped in c2.i before it is returned.
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
