/*
 * Holds the state for resuming SearchActivity.fetchSuggestions: on resume it stores the result,
 * sets the top bit of label and calls fetchSuggestions again with a null argument and itself.
 */
package app.handlers;

import com.talvoza.mymovie.ui.SearchActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final SearchActivity activity;

    public SearchContinuation(SearchActivity activity, Continuation<Object> continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only bit 31, so the lower bits of label keep their
        // value.
        this.label |= Integer.MIN_VALUE;
        return this.activity.fetchSuggestions(null, this);
    }

}
