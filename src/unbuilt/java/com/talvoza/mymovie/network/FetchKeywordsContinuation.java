package com.talvoza.mymovie.network;

public final class FetchKeywordsContinuation extends j2.c_2 {
    public int label;
    public Object result;
    public final ApiService this$0;

    public FetchKeywordsContinuation(ApiService apiService, j2.c_2 continuation) {
        super(continuation);
        this.this$0 = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set after result is stored, and label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object createPlaylist = this.this$0.createPlaylist(null, false, null, this);
        // Wrapping the marker would let the caller go on instead of suspending, so only real
        // results are wrapped.
        return createPlaylist == i2.a_2.COROUTINE_SUSPENDED ? createPlaylist : new c2.i(createPlaylist);
    }
}
