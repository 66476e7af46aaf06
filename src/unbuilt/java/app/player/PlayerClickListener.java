/*
 * Routes a click to one of several static handlers on CustomGSYVideoPlayer, passing the player and
 * the clicked view, with the handler chosen by the int given at construction.
 */
package app.player;

import android.view.View;

import com.talvoza.mymovie.player.CustomGSYVideoPlayer;

public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Selects the handler. Values 0 to 8 each call a different static method, and any other value
     * takes the default branch.
     */
    public final int $r8$classId;
    public final CustomGSYVideoPlayer f$0;

    public PlayerClickListener(CustomGSYVideoPlayer customGSYVideoPlayer, int i) {
        this.$r8$classId = i;
        this.f$0 = customGSYVideoPlayer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                CustomGSYVideoPlayer.r(this.f$0, view);
                return;
            case 1:
                CustomGSYVideoPlayer.o(this.f$0, view);
                return;
            case 2:
                CustomGSYVideoPlayer.l(this.f$0, view);
                return;
            case 3:
                CustomGSYVideoPlayer.n(this.f$0, view);
                return;
            case 4:
                CustomGSYVideoPlayer.h(this.f$0, view);
                return;
            case 5:
                CustomGSYVideoPlayer.f(this.f$0, view);
                return;
            case 6:
                CustomGSYVideoPlayer.c(this.f$0, view);
                return;
            case 7:
                CustomGSYVideoPlayer.m(this.f$0, view);
                return;
            case 8:
                CustomGSYVideoPlayer.q(this.f$0, view);
                return;
            // For a value such as 9, the click is forwarded by calling performClick on the
            // player's back button. Nothing happens when the back button is null.
            default:
                View mBackButton = this.f$0.getBackButton();
                if (mBackButton != null) {
                    mBackButton.performClick();
                    return;
                }
                return;
        }
    }
}
