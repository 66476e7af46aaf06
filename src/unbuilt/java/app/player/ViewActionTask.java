package app.player;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bytedance.danmaku.render.engine.control.DanmakuController;
import com.talvoza.mymovie.player.CustomGSYVideoPlayer;

import app.content.ContextHelper;

/**
 * $r8$classId 0 and 1 pass f$0 to static helpers. Any other value asks the input method manager to
 * show the keyboard for f$0.
 */
public final class ViewActionTask implements Runnable {
    public final int $r8$classId;
    public final View f$0;

    public ViewActionTask(View view, int i) {
        this.$r8$classId = i;
        this.f$0 = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                CustomGSYVideoPlayer.a(this.f$0);
                return;
            case 1:
                DanmakuController.a(this.f$0);
                return;
            default:
                View view = this.f$0;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextHelper.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
