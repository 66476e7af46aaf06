package app.player;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * Clicks handled by the controller. Kinds 0 and 1: the fullscreen episode selector's title and
 * close button (close it). Kind 6: the player's back button (leave fullscreen, else leave the
 * screen). Kind 7: the fullscreen button (enter or leave fullscreen).
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final PlayerController controller;
    public final int kind;

    public PlayerClickListener(PlayerController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        PlayerController c = this.controller;
        switch (kind) {
            case 0:
            case 1:
                if (c.dialog != null) {
                    c.dialog.dismiss();
                }
                return;
            case 6:
                if (c.isFullWindowActive()) {
                    GSYVideoManager.backFromWindowFull(c.activity);
                    c.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    c.activity.finish();
                }
                return;
            default:
                if (c.isFullWindowActive()) {
                    GSYVideoManager.backFromWindowFull(c.activity);
                } else {
                    c.videoPlayer.startWindowFullscreen(c.activity, true, true);
                }
                return;
        }
    }
}
