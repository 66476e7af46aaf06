/*
 * Puts a dialog into fullscreen text-entry mode when posted or run. It adjusts window flags, soft
 * input mode and cutout mode, then hides the system bars and installs a keyboard or inset listener
 * that depends on the API level. It then forces immersive UI visibility, schedules a
 * DialogRunnable after 100 ms and registers a visibility-change listener. It also hooks
 * selectionRegistry into the decor view's layout passes. Last, it focuses editText and shows the
 * keyboard 300 ms later. Each call adds its listeners again, so run it once per dialog.
 */
package app.player;

import app.cast.DialogRunnable;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Holds every view and helper the setup needs, so run can execute later on the UI thread without
 * outside state.
 */
public final class DialogFullscreenRunnable implements Runnable {
    public final View contentView;
    public final ViewGroup container;
    public final Dialog dialog;
    public final EditText editText;
    public final InputMethodManager inputManager;
    public final ImageView selectionHandle;
    /**
     * Registered on the decor view's tree at the end of run and never removed here, so it keeps
     * firing on every layout pass while the dialog lives.
     */
    public final LayoutChangeListener selectionRegistry;
    public final PlayerController playerController;

    public DialogFullscreenRunnable(Dialog dialog, View contentView, LayoutChangeListener selectionRegistry, EditText editText, ViewGroup container, PlayerController playerController, InputMethodManager inputManager, ImageView selectionHandle) {
        this.dialog = dialog;
        this.contentView = contentView;
        this.selectionRegistry = selectionRegistry;
        this.editText = editText;
        this.container = container;
        this.playerController = playerController;
        this.inputManager = inputManager;
        this.selectionHandle = selectionHandle;
    }

    @Override
    public final void run() {
        Dialog dialog = this.dialog;
        // Every window step fetches dialog.getWindow() again and is skipped on its own when it
        // returns null; the focus and delayed keyboard steps still run without a window.
        Window window = dialog.getWindow();
        if (window != null) {
            window.clearFlags(8);
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            window2.addFlags(1024);
        }
        Window window3 = dialog.getWindow();
        if (window3 != null) {
            window3.addFlags(256);
        }
        Window window4 = dialog.getWindow();
        if (window4 != null) {
            window4.clearFlags(512);
        }
        Window window5 = dialog.getWindow();
        if (window5 != null) {
            window5.setSoftInputMode(37);
        }
        Window window6 = dialog.getWindow();
        if (window6 != null) {
            // The attributes object is changed and then written back through setAttributes,
            // because the window applies layout parameter changes only through that call.
            WindowManager.LayoutParams attributes = window6.getAttributes();
            if (attributes != null) {
                // The short-edges cutout mode field exists only from API 28, so older devices keep
                // the default cutout behaviour.
                if (Build.VERSION.SDK_INT >= 28) {
                    attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                Window window7 = dialog.getWindow();
                if (window7 != null) {
                    window7.setAttributes(attributes);
                }
            }
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 30 the decor stops fitting system windows and the bars are hidden through the
        // insets controller; a swipe brings them back only for a moment.
        if (sdkInt >= 30) {
            Window window8 = dialog.getWindow();
            if (window8 != null) {
                window8.setDecorFitsSystemWindows(false);
            }
            Window window9 = dialog.getWindow();
            if (window9 != null) {
                WindowInsetsController insetsController = window9.getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.systemBars());
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            }
        }
        View view = this.contentView;
        ViewGroup viewGroup = this.container;
        PlayerController playerController = this.playerController;
        // API 30 and up react to keyboard insets on contentView, and older levels watch global
        // layout on the root view. Both listeners get the same content view, container and
        // controller.
        if (sdkInt >= 30) {
            view.setOnApplyWindowInsetsListener(new ImeInsetsListener(view, viewGroup, playerController));
        } else {
            Window window10 = dialog.getWindow();
            View decorView;
            View rootView;
            // rootView stays null when the dialog has no window or decor view, and then no
            // keyboard listener is installed at all.
            if (window10 != null && (decorView = window10.getDecorView()) != null) {
                rootView = decorView.getRootView();
            } else {
                rootView = null;
            }
            if (rootView != null) {
                ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(new KeyboardVisibilityListener(rootView, view, viewGroup, playerController));
                }
            }
        }
        Window window11 = dialog.getWindow();
        if (window11 != null) {
            View decorView = window11.getDecorView();
            if (decorView != null) {
                // Immersive sticky fullscreen with hidden navigation bar
                decorView.setSystemUiVisibility(5894);
            }
        }
        Window window12 = dialog.getWindow();
        if (window12 != null) {
            View decorView = window12.getDecorView();
            if (decorView != null) {
                // The decor view posts the DialogRunnable, so it runs only after the current UI
                // work and the 100 ms delay.
                decorView.postDelayed(new DialogRunnable(dialog), 100);
            }
        }
        Window window13 = dialog.getWindow();
        if (window13 != null) {
            View decorView = window13.getDecorView();
            if (decorView != null) {
                decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(1, dialog));
            }
        }
        Window window14 = dialog.getWindow();
        if (window14 != null) {
            View decorView = window14.getDecorView();
            if (decorView != null) {
                ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
                if (viewTreeObserver != null) {
                    viewTreeObserver.addOnGlobalLayoutListener(this.selectionRegistry);
                }
            }
        }
        EditText editText = this.editText;
        // Focus is requested first. SoftInputRunnable kind 1 then shows the keyboard 300 ms later
        // and also swaps the selectionHandle image.
        editText.requestFocus();
        editText.postDelayed(new SoftInputRunnable(this.inputManager, editText, this.selectionHandle, 1), 300);
    }
}
