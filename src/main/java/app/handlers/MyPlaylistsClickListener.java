/*
 * Handles taps on MyPlaylistsActivity controls. kind 0 closes the screen, while 1 and any other
 * value open the playlist dialog with a null playlist argument.
 */
package app.handlers;

import android.view.View;

import com.talvoza.mymovie.ui.MyPlaylistsActivity;

public final class MyPlaylistsClickListener implements View.OnClickListener {

    public final int kind;

    public final MyPlaylistsActivity activity;

    public MyPlaylistsClickListener(MyPlaylistsActivity myPlaylistsActivity, int type) {
        this.kind = type;
        this.activity = myPlaylistsActivity;
    }

    @Override
    public void onClick(View view) {
        MyPlaylistsActivity myPlaylistsActivity = this.activity;
        // kind is final, so each instance performs one fixed action for its whole life.
        switch (kind) {
            case 0:
                int i = MyPlaylistsActivity.ZERO_VALUE;
                myPlaylistsActivity.finish();
                return;
            case 1:
                int i2 = MyPlaylistsActivity.ZERO_VALUE;
                myPlaylistsActivity.showPlaylistDialog(null);
                return;
            default:
                int i3 = MyPlaylistsActivity.ZERO_VALUE;
                myPlaylistsActivity.showPlaylistDialog(null);
        }
    }
}
