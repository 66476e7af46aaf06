package com.talvoza.mymovie.network;

/**
 * Each resume re-enters search with this object, so the instance must outlive a suspension.
 */
public final class LoadPageContinuation extends j2.c_2 {
    public final ApiService repository;
    public int label;
    public Object result;

    public LoadPageContinuation(ApiService repository, j2.c_2 continuation) {
        this.repository = repository;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Or-ing in the top bit leaves the low bits unchanged: label 1 becomes 0x80000001 before
        // search runs again.
        this.label |= Integer.MIN_VALUE;
        o = repository.search(0, this, null);
        if (o == i2.a_2.COROUTINE_SUSPENDED) {
            return o;
        }
        return new c2.i(o);
    }
}
