package app.handlers;

import c2.n_2;
import com.talvoza.mymovie.ui.MovieDetailActivity;

import app.support.AppSessionUtils;
import q2.a_2;

/**
 * Runs one of three follow-up actions on the movie detail screen.
 */
public final class MovieDetailAction implements a_2 {

    public final int kind;

    public final MovieDetailActivity activity;

    public MovieDetailAction(MovieDetailActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        n_2 unit = n_2.a;
        MovieDetailActivity activity = this.activity;
        // 0 hides the ad container and 1 refetches user access with false. Any other value sends
        // the user to login with a session-expired message. Always returns n_2.a.
        switch (kind) {
            case 0:
                int i = MovieDetailActivity.DEFAULT_ZERO;
                activity.hideAdContainer();
                break;
            case 1:
                int i2 = MovieDetailActivity.DEFAULT_ZERO;
                activity.fetchUserAccess(false);
                break;
            default:
                AppSessionUtils.redirectToLogin(activity, "登录已失效，请重新登录", false);
                break;
        }
        return unit;
    }
}
