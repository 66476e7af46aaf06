/*
 * Carries the state needed to resume MovieDetailActivity.loadDetails: on resume it saves the
 * result, sets the top bit of label and calls loadDetails again with the activity and itself.
 */
package app.handlers;

import com.talvoza.mymovie.ui.MovieDetailActivity;

import j2.c_2;

public final class MovieDetailContinuation extends c_2 {

    public Object result;

    public int label;

    public final MovieDetailActivity activity;

    public MovieDetailContinuation(MovieDetailActivity movieDetailActivity, c_2 continuation) {
        super(continuation);
        this.activity = movieDetailActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE leaves the low 31 bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return MovieDetailActivity.loadDetails(this.activity, this);
    }
}
