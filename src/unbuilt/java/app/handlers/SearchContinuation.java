package app.handlers;

import com.talvoza.mymovie.ui.SearchActivity;

import j2.c_2;

/**
 * Continuation handed to fetchSuggestions so that call can be resumed with this object.
 */
public final class SearchContinuation extends c_2 {

    public Object result;

    public int label;

    public final SearchActivity activity;

    public SearchContinuation(SearchActivity activity, c_2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume. result carries the resumed value.
        this.label |= Integer.MIN_VALUE;
        return SearchActivity.fetchSuggestions(this.activity, null, this);
    }

}
