/*
 * Runs one of two dialog actions chosen by `mode`, which is fixed when the object is built. Mode 0
 * dismisses the dialog. Any other mode sets system UI visibility flags on the dialog window's
 * decor view.
 */
package app.cast;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import kotlin.ResultKt;

/**
 * mode 为 0 时关闭对话框；否则为对话框窗口设置沉浸式全屏。
 */
public final class DialogRunnable implements Runnable {
    public final int mode;
    public final Dialog dialog;

    /**
     * The owner argument is not stored. This constructor only selects mode 0, the dismiss action.
     */
    public DialogRunnable(DlnaCastManager owner, Dialog dialog) {
        this.mode = 0;
        this.dialog = dialog;
    }

    public DialogRunnable(Dialog dialog) {
        this.mode = 1;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                Dialog dlg = dialog;
                try {
                    dlg.dismiss();
                } catch (Throwable e) {
                    // The failure value built here is discarded, so a dismiss that throws is
                    // silently swallowed.
                    ResultKt.createFailure(e);
                }
                return;
            }
            default: {
                // If the dialog has no window yet, or its window has no decor view, nothing
                // changes.
                Window window = dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        // 隐藏状态栏和导航栏的沉浸式粘性全屏标志组合
                        decorView.setSystemUiVisibility(5894);
                    }
                }
                return;
            }
        }
    }
}
