package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.talvoza.mymovie.ui.ProfileEditActivity;


/**
 * Runs one of two profile-edit callbacks on the activity.
 */
public final class ProfileEditAction implements Function0<Unit> {

    public final int kind;

    public final ProfileEditActivity activity;

    public ProfileEditAction(ProfileEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        Unit unit = Unit.INSTANCE;
        ProfileEditActivity activity = this.activity;
        // 0 (the VIP sheet's purchase callback) reloads the user info and any other value (its
        // session-expiry callback) shows the expired session. Either way Unit is returned.
        switch (kind) {
            case 0:
                activity.refreshUserInfo();
                break;
            default:
                activity.showSessionExpired();
                break;
        }
        return unit;
    }
}
