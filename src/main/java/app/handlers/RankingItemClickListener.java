/*
 * Opens the detail screen for one ranked movie when its view is tapped, by passing the movie's id
 * to RankingActivity.openMovieDetail. kind selects a switch branch, but 0, 1 and any other value
 * all make the same call.
 */
package app.handlers;

import android.view.View;

import com.talvoza.mymovie.model.MovieSummary;
import com.talvoza.mymovie.ui.RankingActivity;

public final class RankingItemClickListener implements View.OnClickListener {

    public final RankingActivity activity;

    public final MovieSummary movie;

    public final int kind;

    /**
     * movieSummary must be non-null, because its id is read only when the click happens, not here.
     */
    public RankingItemClickListener(RankingActivity rankingActivity, MovieSummary movieSummary, int type) {
        this.kind = type;
        this.activity = rankingActivity;
        this.movie = movieSummary;
    }

    @Override
    public void onClick(View view) {
        RankingActivity rankingActivity = this.activity;
        MovieSummary movieSummary = this.movie;
        switch (kind) {
            case 0:
                int movieId = RankingActivity.INITIAL_STATE;
                rankingActivity.openMovieDetail(movieSummary.getId());
                break;
            case 1:
                int movieId2 = RankingActivity.INITIAL_STATE;
                rankingActivity.openMovieDetail(movieSummary.getId());
                break;
            default:
                int movieId3 = RankingActivity.INITIAL_STATE;
                rankingActivity.openMovieDetail(movieSummary.getId());
        }
    }
}
