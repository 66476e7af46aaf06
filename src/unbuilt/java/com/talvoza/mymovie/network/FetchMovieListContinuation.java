/*
 * Resumes the static FetchMovieListCallKt.fetchMovieList, which takes the ApiService as its first
 * argument. When resumed it saves the delivered value in result, flags label, and calls that
 * function with the service, 0, 0, null and this object.
 */
package com.talvoza.mymovie.network;

public final class FetchMovieListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchMovieListContinuation(ApiService apiService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchMovieList = FetchMovieListCallKt.fetchMovieList(this.this$0, 0, 0, null, this);
        // An identity comparison with CoroutineSingletons.COROUTINE_SUSPENDED decides whether to
        // return the value raw or after passing it through ResultBox.box.
        return fetchMovieList == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? fetchMovieList : ResultBox.box(fetchMovieList);
    }
}
