package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.talvoza.mymovie.ui.MovieDetailActivity;

import app.support.AppSessionUtils;

/**
 * Runs one of three follow-up actions on the movie detail screen.
 */
public final class MovieDetailAction implements Function0<Unit> {

    public final int kind;

    public final MovieDetailActivity activity;

    public MovieDetailAction(MovieDetailActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        Unit unit = Unit.INSTANCE;
        MovieDetailActivity activity = this.activity;
        // 0 hides the ad container and 1 refetches user access with false. Any other value sends
        // the user to login with a session-expired message. Always returns Unit.
        switch (kind) {
            case 0:
                activity.hideAdView();
                break;
            case 1:
                activity.refreshAccess(false);
                break;
            default:
                AppSessionUtils.INSTANCE.redirectToLogin(activity, "登录已失效，请重新登录", false);
                break;
        }
        return unit;
    }
}
