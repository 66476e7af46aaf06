/*
 * Opens one of two screens from a ChaseDramaActivity control: kind 0 starts SearchActivity and
 * every other kind starts FilterActivity, with the activity as the launching context.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talvoza.mymovie.ui.ChaseDramaActivity;
import com.talvoza.mymovie.ui.FilterActivity;
import com.talvoza.mymovie.ui.SearchActivity;

public final class ChaseDramaNavigationListener implements View.OnClickListener {

    public final int kind;

    public final ChaseDramaActivity activity;

    public ChaseDramaNavigationListener(ChaseDramaActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Launching from an activity context needs no FLAG_ACTIVITY_NEW_TASK on the intent.
        Context context = this.activity;
        switch (kind) {
            case 0:
                int i = ChaseDramaActivity.DEFAULT_VALUE;
                context.startActivity(new Intent(context, SearchActivity.class));
                return;
            default:
                int i2 = ChaseDramaActivity.DEFAULT_VALUE;
                context.startActivity(new Intent(context, FilterActivity.class));
                return;
        }
    }
}
