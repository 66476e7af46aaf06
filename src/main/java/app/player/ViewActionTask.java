package app.player;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

/**
 * Asks the input method manager to show the keyboard for f$0.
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
            // Kinds 0-1 call shrunk members of CustomGSYVideoPlayer and the danmaku controller whose bodies are missing; not kept here.
            default:
                View view = this.f$0;
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
