/*
 * Opens a fullscreen episode-picker dialog for the player when called as a no-argument function.
 * invoke checks that the target player is fullscreen and that the controller reports at least one
 * episode, dismisses any dialog the controller still holds, then builds a new one and stores it in
 * the controller's dialog field. It then sets up the dialog's listeners and a paged adapter, hides
 * two panels of the active player and shows the dialog. The controller's dialog field is shared
 * state: each step rereads it instead of keeping a local reference, and every listener created
 * here is given the controller. Any exception while building the dialog is logged and reported
 * with a toast, and the partly built dialog is dismissed.
 */
package app.text;

import app.callbacks2.DispatchingCallback;

import app.handlers.MovieDetailDismissListener;

import app.player.EventDispatchRunnable;
import app.player.PlayerActionCallback;
import app.player.PlayerClickListener;
import app.player.PlayerController;
import app.player.SystemUiVisibilityListener;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talvoza.mymovie.R;
import com.talvoza.mymovie.player.CustomGSYVideoPlayer;
import com.talvoza.mymovie.ui.MovieDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.list.Sequence;

/**
 * The target is the player and the argument its PlayerController; opens the fullscreen episode
 * selector.
 */
public final class EpisodeSelectorTask implements Function0<Object> {

    /**
     * Cast to CustomGSYVideoPlayer in invoke; only its fullscreen state is read.
     */
    public final Object target;
    /**
     * Cast to PlayerController; it supplies the activity, the episode numbers and the dialog slot.
     */
    public final Object argument;
    /**
     * Selects the behaviour in invoke; every value takes the default branch, the only one present.
     */
    public final int kind;

    public EpisodeSelectorTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Always returns Unit.INSTANCE, whichever branch runs, so the caller gets no success signal;
     * outcomes show up only as toasts, log entries and the dialog itself.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0, a library lambda R8 merged into this class (calling the shrunk l_2.a), is not kept here.
            default:
                // When the player is not fullscreen, the else branch only shows a toast and
                // nothing else changes.
                if (((CustomGSYVideoPlayer) this.target).isIfCurrentIsFullscreen()) {
                    PlayerController playerController = (PlayerController) this.argument;
                    int i = playerController.episodeCount;
                    MovieDetailActivity movieDetailActivity = playerController.activity;
                    // A count of zero or less gives a toast instead of an empty picker.
                    if (i <= 0) {
                        Toast.makeText(movieDetailActivity, "没有可选择的剧集", Toast.LENGTH_SHORT).show();
                    } else if (!movieDetailActivity.isFinishing() && !movieDetailActivity.isDestroyed()) {
                        // This branch needs a live activity; if it is finishing or destroyed,
                        // nothing is shown and no toast appears. Any dialog left from an earlier
                        // call is dismissed first in its own try, so a failure there is logged but
                        // does not stop a new dialog being built.
                        try {
                            Dialog dialog = playerController.dialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            Log.e("PlayerController", "关闭现有对话框失败", e);
                        }
                        try {
                            // The new dialog replaces the controller's reference before any setup,
                            // so if a later step throws, the catch dismisses this new instance
                            // through the same field.
                            playerController.dialog = new Dialog(movieDetailActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                            Dialog dialog2 = playerController.dialog;
                            if (dialog2 != null) {
                                dialog2.setContentView(R.layout.dialog_fullscreen_episode_selector);
                            }
                            Dialog dialog3 = playerController.dialog;
                            if (dialog3 != null) {
                                Window window = dialog3.getWindow();
                                if (window != null) {
                                    // A ColorDrawable of 0 gives a fully transparent window
                                    // background.
                                    window.setBackgroundDrawable(new ColorDrawable(0));
                                    // These flags are set before show; the one with value 8 is
                                    // cleared again once the dialog is shown.
                                    window.addFlags(1024);
                                    window.addFlags(8);
                                    window.addFlags(256);
                                    window.addFlags(512);
                                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    window.getDecorView().setSystemUiVisibility(5894);
                                }
                            }
                            Dialog dialog4 = playerController.dialog;
                            if (dialog4 != null) {
                                dialog4.setCancelable(true);
                            }
                            Dialog dialog5 = playerController.dialog;
                            if (dialog5 != null) {
                                dialog5.setCanceledOnTouchOutside(true);
                            }
                            Dialog dialog6 = playerController.dialog;
                            if (dialog6 != null) {
                                dialog6.setOnDismissListener(new MovieDetailDismissListener(3, playerController));
                            }
                            Dialog dialogForUi = playerController.dialog;
                            if (dialogForUi != null) {
                                Window window2 = dialogForUi.getWindow();
                                if (window2 != null) {
                                    View decorView = window2.getDecorView();
                                    if (decorView != null) {
                                        // Registered only when both the window and its decor view
                                        // exist; otherwise the dialog shows without this listener.
                                        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(0, playerController));
                                    }
                                }
                            }
                            Dialog dialog7 = playerController.dialog;
                            // Each lookup is null-safe, so a layout missing one of these ids
                            // leaves that variable null and its setup is skipped.
                            View viewFindViewById = dialog7 != null ? dialog7.findViewById(R.id.tv_dialog_title) : null;
                            Dialog dialog8 = playerController.dialog;
                            ImageView imageView = dialog8 != null ? (ImageView) dialog8.findViewById(R.id.btn_close) : null;
                            Dialog dialog9 = playerController.dialog;
                            TabLayout tabLayout = dialog9 != null ? (TabLayout) dialog9.findViewById(R.id.tab_layout) : null;
                            Dialog dialog10 = playerController.dialog;
                            ViewPager2 viewPager2 = dialog10 != null ? (ViewPager2) dialog10.findViewById(R.id.view_pager) : null;
                            if (viewFindViewById != null) {
                                // The title and the close button get the same listener class with
                                // codes 0 and 1, each holding the controller.
                                viewFindViewById.setOnClickListener(new PlayerClickListener(playerController, 0));
                            }
                            if (imageView != null) {
                                imageView.setOnClickListener(new PlayerClickListener(playerController, 1));
                            }
                            // The adapter gets the activity, the episode count, the current
                            // episode, the selected index and a callback bound to the controller.
                            Sequence sequence = new Sequence(movieDetailActivity, playerController.episodeCount, playerController.currentEpisode, playerController.selectedIndex, new PlayerActionCallback(playerController, 1));
                            if (viewPager2 != null) {
                                viewPager2.setAdapter(sequence);
                            }
                            // Tabs appear only above 50 episodes: 51 episodes shows the tab strip
                            // and links it to the pager, while 50 hides it and no mediator is
                            // attached.
                            if (playerController.episodeCount > 50) {
                                if (tabLayout != null) {
                                    tabLayout.setVisibility(View.VISIBLE);
                                }
                                if (tabLayout != null && viewPager2 != null) {
                                    // The mediator's tab callback wraps the adapter, and attach
                                    // keeps the selected tab and the pager's page in step.
                                    new TabLayoutMediator(tabLayout, viewPager2, new DispatchingCallback(2, sequence)).attach();
                                }
                            } else if (tabLayout != null) {
                                tabLayout.setVisibility(View.GONE);
                            }
                            int i2 = playerController.currentEpisode;
                            // This is the page index of the 0-based current episode at 50 per
                            // page. Index 49 gives 0 and index 50 gives 1; less than 0 falls
                            // back to page 0.
                            int i3 = i2 > 0 ? i2 / 50 : 0;
                            if (viewPager2 != null) {
                                // Moving to that page is posted to the pager's message queue, so
                                // it runs after this method returns rather than at once.
                                viewPager2.post(new EventDispatchRunnable(viewPager2, i3, playerController, 0));
                            }
                            // Both panels are hidden before the dialog opens; each step is skipped
                            // if its id is not found in the active player.
                            View activePlayer = playerController.getActivePlayer();
                            View viewFindViewById2 = activePlayer.findViewById(R.id.batch_panel_container);
                            if (viewFindViewById2 != null) {
                                viewFindViewById2.setVisibility(View.GONE);
                            }
                            View viewFindViewById3 = activePlayer.findViewById(R.id.selection_overlay_container);
                            if (viewFindViewById3 != null) {
                                viewFindViewById3.setVisibility(View.GONE);
                            }
                            Dialog dialog11 = playerController.dialog;
                            if (dialog11 != null) {
                                dialog11.show();
                            }
                            // After show, the flag with value 8 added earlier is cleared and the
                            // same visibility value is applied again to the decor view.
                            Dialog shownDialog = playerController.dialog;
                            if (shownDialog != null) {
                                Window window3 = shownDialog.getWindow();
                                if (window3 != null) {
                                    window3.clearFlags(8);
                                    window3.getDecorView().setSystemUiVisibility(5894);
                                }
                            }
                        } catch (Exception e2) {
                            // On any failure the error is logged, the user gets a toast, and
                            // whatever dialog the controller now holds is dismissed so no
                            // half-configured dialog stays on screen.
                            Log.e("PlayerController", "显示全屏选集对话框失败", e2);
                            Toast.makeText(movieDetailActivity, "显示选集对话框失败", Toast.LENGTH_SHORT).show();
                            Dialog dialog12 = playerController.dialog;
                            if (dialog12 != null) {
                                dialog12.dismiss();
                            }
                        }
                    }
                } else {
                    // Outside fullscreen, the controller's activity is used only to show a toast
                    // asking the user to switch to fullscreen.
                    Toast.makeText(((PlayerController) this.argument).activity, "请在全屏模式下选集", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
        }
    }
}
