package app.handlers;

import c2.n_2;
import com.talvoza.mymovie.ui.ProfileEditActivity;

import q2.a_2;

/**
 * Runs one of two profile-edit callbacks on the activity.
 */
public final class ProfileEditAction implements a_2 {

    public final int kind;

    public final ProfileEditActivity activity;

    public ProfileEditAction(ProfileEditActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        n_2 unit = n_2.a;
        ProfileEditActivity activity = this.activity;
        // 0 runs the primary callback and any other value runs the secondary one. Either way n_2.a
        // is returned.
        switch (kind) {
            case 0:
                int i = ProfileEditActivity.DEFAULT_VALUE;
                activity.onPrimaryCallback();
                break;
            default:
                int i2 = ProfileEditActivity.DEFAULT_VALUE;
                activity.onSecondaryCallback();
                break;
        }
        return unit;
    }
}
