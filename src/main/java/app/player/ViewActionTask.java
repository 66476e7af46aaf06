package app.player;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

/**
 * Asks the input method manager to show the keyboard for view.
 */
public final class ViewActionTask implements Runnable {
    public final int kind;
    public final View view;

    public ViewActionTask(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // Kinds 0-1 call shrunk members of CustomGSYVideoPlayer and the danmaku controller whose bodies are missing; not kept here.
            default:
                View view = this.view;
                ContextCompat.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
        }
    }
}
