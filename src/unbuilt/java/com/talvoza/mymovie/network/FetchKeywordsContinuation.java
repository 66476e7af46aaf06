/*
 * Resumes ApiService.createPlaylist after a suspension completes. It stores the delivered value in
 * result, ORs the sign bit into label, and calls createPlaylist with null, false, null and this
 * object.
 */
package com.talvoza.mymovie.network;

public final class FetchKeywordsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchKeywordsContinuation(ApiService apiService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object createPlaylist = this.this$0.createPlaylist(null, false, null, this);
        // CoroutineSingletons.COROUTINE_SUSPENDED is handed straight back so suspension propagates
        // to the caller. Any completed value is passed through ResultBox.box.
        return createPlaylist == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? createPlaylist : ResultBox.box(createPlaylist);
    }
}
