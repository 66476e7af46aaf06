package app.handlers;

import c2.n_2;
import com.talvoza.mymovie.ui.UserCenterActivity;

import app.support.AppSessionUtils;
import q2.a_2;

/**
 * Runs a refresh or a login redirect for the user center.
 */
public final class UserCenterAction implements a_2 {

    public final int kind;

    public final UserCenterActivity activity;

    public UserCenterAction(UserCenterActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        n_2 unit = n_2.a;
        UserCenterActivity activity = this.activity;
        // 0 refreshes with true. Any other value redirects to login with a session-expired message
        // and the value 4. Always returns n_2.a.
        switch (kind) {
            case 0:
                int i = UserCenterActivity.DEFAULT_VALUE;
                activity.refreshData(true);
                break;
            default:
                int i2 = UserCenterActivity.DEFAULT_VALUE;
                activity.getClass();
                AppSessionUtils.redirectToLoginDefault(activity, "登录已失效，请重新登录", 4);
                break;
        }
        return unit;
    }
}
