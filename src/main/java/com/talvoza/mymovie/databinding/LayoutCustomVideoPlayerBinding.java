/*
 * Binds the views of the layout_custom_video_player layout to typed final fields, so callers can
 * reach each control without looking it up themselves. Both inflate overloads inflate that layout,
 * optionally add it to a parent, and pass the result to bind. bind is the only caller of the
 * private constructor. It looks up 31 child views by id in a fixed order and stops at the first
 * one that is missing, throwing with that view's resource name. Only when every lookup succeeds
 * does it cast the root to RelativeLayout and build the binding, so every view field of a returned
 * binding is non-null.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bytedance.danmaku.render.engine.DanmakuView;
import com.talvoza.mymovie.R;

/**
 * Holds one reference per required view. Instances come only from bind, so each field is set once
 * and points into the single tree that bind was given.
 */
public final class LayoutCustomVideoPlayerBinding {
    /**
     * Kept private and exposed through getRootLayout and getRoot. It is the same object bind
     * received, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final ImageView back;

    public final LinearLayout centerStart;

    public final TextView clarityBtn;

    public final TextView current;

    public final ImageView danmakuBtn;

    /**
     * Typed as the danmaku library's DanmakuView. If the layout declares another class for
     * danmaku_view, bind fails with a ClassCastException rather than the missing-view message.
     */
    public final DanmakuView danmakuView;

    public final TextView episodeBtn;

    public final ImageView fullscreen;

    public final LinearLayout gestureSeekHint;

    public final TextView gestureSeekProgress;

    public final TextView gestureSeekTime;

    public final LinearLayout layoutBottom;

    public final LinearLayout layoutTop;

    public final ProgressBar loading;

    public final ImageView lockScreen;

    public final ImageView nextBtn;

    public final ImageView playBtn;

    public final SeekBar progress;

    public final LinearLayout seekHintLayout;

    public final TextView seekHintProgress;

    public final TextView seekHintText;

    public final TextView speedBtn;

    public final FrameLayout surfaceContainer;

    public final ImageView thumbImage;

    public final TextView title;

    public final TextView total;

    public final ImageView tvBtn;

    public final ImageView volumeBrightnessIcon;

    public final LinearLayout volumeBrightnessLayout;

    public final ProgressBar volumeBrightnessProgress;

    public final TextView volumeBrightnessText;

    /**
     * Only bind calls this, after it has checked every view argument for null. The constructor
     * does no checks of its own.
     */
    private LayoutCustomVideoPlayerBinding(RelativeLayout rootView, ImageView back,
            LinearLayout centerStart, TextView clarityBtn, TextView current,
            ImageView danmakuBtn, DanmakuView danmakuView, TextView episodeBtn,
            ImageView fullscreen, LinearLayout gestureSeekHint,
            TextView gestureSeekProgress, TextView gestureSeekTime,
            LinearLayout layoutBottom, LinearLayout layoutTop, ProgressBar loading,
            ImageView lockScreen, ImageView nextBtn, ImageView playBtn,
            SeekBar progress, LinearLayout seekHintLayout, TextView seekHintProgress,
            TextView seekHintText, TextView speedBtn, FrameLayout surfaceContainer,
            ImageView thumbImage, TextView title, TextView total, ImageView tvBtn,
            ImageView volumeBrightnessIcon, LinearLayout volumeBrightnessLayout,
            ProgressBar volumeBrightnessProgress, TextView volumeBrightnessText) {
        this.rootView = rootView;
        this.back = back;
        this.centerStart = centerStart;
        this.clarityBtn = clarityBtn;
        this.current = current;
        this.danmakuBtn = danmakuBtn;
        this.danmakuView = danmakuView;
        this.episodeBtn = episodeBtn;
        this.fullscreen = fullscreen;
        this.gestureSeekHint = gestureSeekHint;
        this.gestureSeekProgress = gestureSeekProgress;
        this.gestureSeekTime = gestureSeekTime;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.loading = loading;
        this.lockScreen = lockScreen;
        this.nextBtn = nextBtn;
        this.playBtn = playBtn;
        this.progress = progress;
        this.seekHintLayout = seekHintLayout;
        this.seekHintProgress = seekHintProgress;
        this.seekHintText = seekHintText;
        this.speedBtn = speedBtn;
        this.surfaceContainer = surfaceContainer;
        this.thumbImage = thumbImage;
        this.title = title;
        this.total = total;
        this.tvBtn = tvBtn;
        this.volumeBrightnessIcon = volumeBrightnessIcon;
        this.volumeBrightnessLayout = volumeBrightnessLayout;
        this.volumeBrightnessProgress = volumeBrightnessProgress;
        this.volumeBrightnessText = volumeBrightnessText;
    }

    /**
     * Returns the same object as getRootLayout, widened to View for callers that only need a
     * generic root.
     */
    public View getRoot() {
        return getRootLayout();
    }

    public RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes get no parent to build layout
     * parameters from, and nothing is attached. The caller must add getRoot() to a hierarchy.
     */
    public static LayoutCustomVideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCustomVideoPlayerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters for the root from
        // the parent, while attaching is left to the explicit addView below. parent must be
        // non-null whenever attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.layout_custom_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    public static LayoutCustomVideoPlayerBinding bind(View rootView) {
        // Each lookup records its id first, so a missing view can be reported by resource name.
        int id;
        // The labeled block turns each failed lookup into a jump to the error path after it.
        // Control can leave the block only by break, because its last statement returns.
        missingId: {
            id = R.id.back;
            // A view that exists but has a different class fails this cast with
            // ClassCastException, not the missing-view exception. The same holds for every cast
            // below.
            ImageView back = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (back == null) {
                break missingId;
            }

            // Lookups run in field order and stop at the first failure. For example, if back is
            // found but center_start is not, the block breaks with id equal to R.id.center_start,
            // and no later id is checked.
            id = R.id.center_start;
            LinearLayout centerStart = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (centerStart == null) {
                break missingId;
            }

            id = R.id.clarity_btn;
            TextView clarityBtn = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (clarityBtn == null) {
                break missingId;
            }

            id = R.id.current;
            TextView current = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (current == null) {
                break missingId;
            }

            id = R.id.danmaku_btn;
            ImageView danmakuBtn = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (danmakuBtn == null) {
                break missingId;
            }

            id = R.id.danmaku_view;
            DanmakuView danmakuView = (DanmakuView) ViewFinder.findChildViewById(id, rootView);
            if (danmakuView == null) {
                break missingId;
            }

            id = R.id.episode_btn;
            TextView episodeBtn = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (episodeBtn == null) {
                break missingId;
            }

            id = R.id.fullscreen;
            ImageView fullscreen = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (fullscreen == null) {
                break missingId;
            }

            id = R.id.gesture_seek_hint;
            LinearLayout gestureSeekHint = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (gestureSeekHint == null) {
                break missingId;
            }

            id = R.id.gesture_seek_progress;
            TextView gestureSeekProgress = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (gestureSeekProgress == null) {
                break missingId;
            }

            id = R.id.gesture_seek_time;
            TextView gestureSeekTime = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (gestureSeekTime == null) {
                break missingId;
            }

            id = R.id.layout_bottom;
            LinearLayout layoutBottom = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_top;
            LinearLayout layoutTop = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
            if (loading == null) {
                break missingId;
            }

            id = R.id.lock_screen;
            ImageView lockScreen = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (lockScreen == null) {
                break missingId;
            }

            id = R.id.next_btn;
            ImageView nextBtn = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.play_btn;
            ImageView playBtn = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.progress;
            // The seek bar is required like every other view. Not one of the 31 lookups is
            // optional, so a layout variant without it cannot be bound here.
            SeekBar progress = (SeekBar) ViewFinder.findChildViewById(id, rootView);
            if (progress == null) {
                break missingId;
            }

            id = R.id.seek_hint_layout;
            LinearLayout seekHintLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (seekHintLayout == null) {
                break missingId;
            }

            id = R.id.seek_hint_progress;
            TextView seekHintProgress = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (seekHintProgress == null) {
                break missingId;
            }

            id = R.id.seek_hint_text;
            TextView seekHintText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (seekHintText == null) {
                break missingId;
            }

            id = R.id.speed_btn;
            TextView speedBtn = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (speedBtn == null) {
                break missingId;
            }

            id = R.id.surface_container;
            FrameLayout surfaceContainer = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.thumb_image;
            ImageView thumbImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (thumbImage == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (title == null) {
                break missingId;
            }

            id = R.id.total;
            TextView total = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (total == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            ImageView tvBtn = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.volume_brightness_icon;
            ImageView volumeBrightnessIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (volumeBrightnessIcon == null) {
                break missingId;
            }

            id = R.id.volume_brightness_layout;
            LinearLayout volumeBrightnessLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (volumeBrightnessLayout == null) {
                break missingId;
            }

            id = R.id.volume_brightness_progress;
            ProgressBar volumeBrightnessProgress = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
            if (volumeBrightnessProgress == null) {
                break missingId;
            }

            id = R.id.volume_brightness_text;
            TextView volumeBrightnessText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (volumeBrightnessText == null) {
                break missingId;
            }

            // Reached only when all 31 lookups returned non-null. The root cast comes last, so a
            // root that is not a RelativeLayout is reported as a ClassCastException only after
            // every child was found.
            return new LayoutCustomVideoPlayerBinding((RelativeLayout) rootView, back, centerStart, clarityBtn,
                    current, danmakuBtn, danmakuView, episodeBtn, fullscreen, gestureSeekHint, gestureSeekProgress,
                    gestureSeekTime, layoutBottom, layoutTop, loading, lockScreen, nextBtn, playBtn, progress,
                    seekHintLayout, seekHintProgress, seekHintText, speedBtn, surfaceContainer, thumbImage, title, total,
                    tvBtn, volumeBrightnessIcon, volumeBrightnessLayout, volumeBrightnessProgress,
                    volumeBrightnessText);
        }
        // id still holds the value assigned just before the failing lookup. getResourceName turns
        // it into the package:type/entry form, so the message names the layout id rather than a
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches this. It propagates out of bind and out of both inflate overloads,
        // so a binding is never half built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
