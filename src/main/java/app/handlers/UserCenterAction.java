package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.talvoza.mymovie.ui.UserCenterActivity;

import app.support.AppSessionUtils;

/**
 * Runs a refresh or a login redirect for the user center.
 */
public final class UserCenterAction implements Function0<Unit> {

    public final int kind;

    public final UserCenterActivity activity;

    public UserCenterAction(UserCenterActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        Unit unit = Unit.INSTANCE;
        UserCenterActivity activity = this.activity;
        // 0 refreshes with true. Any other value redirects to login with a session-expired message
        // (the default finishes the screen). Always returns Unit.
        switch (kind) {
            case 0:
                activity.refreshData(true);
                break;
            default:
                AppSessionUtils.INSTANCE.redirectToLoginDefault(activity, "登录已失效，请重新登录");
                break;
        }
        return unit;
    }
}
