package app.player;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Hides the system bars again when they come back on a fullscreen dialog (immersive flags 5894).
 * Kind 0: the controller's episode selector dialog; kind 1: the given dialog.
 */
public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final int kind;
    public final Object target;

    public SystemUiVisibilityListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Bit 4 (SYSTEM_UI_FLAG_FULLSCREEN) cleared means the status bar is showing again.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0) {
            return;
        }
        Dialog dialog = kind == 0 ? ((PlayerController) target).dialog : (Dialog) target;
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(5894);
        }
    }
}
