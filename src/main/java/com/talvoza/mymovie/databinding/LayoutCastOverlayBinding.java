/*
 * Binds the layout_cast_overlay layout: a FrameLayout overlay with back, play/pause, exit and
 * switch-device controls, a device name, state text, a SeekBar for progress, and current and total
 * time labels. inflate creates the tree and passes the root to bind. bind checks nine child ids in
 * order and throws on the first missing one. The castOverlay field is the root itself rather than
 * a looked-up child, so it and getRoot() return the same FrameLayout.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvoza.mymovie.R;

public final class LayoutCastOverlayBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView castBtnBack;
    /**
     * Typed TextView although the name suggests a button. bind casts to TextView, which a Button
     * subclass would also satisfy. The same holds for castBtnSwitchDevice.
     */
    @NonNull
    public final TextView castBtnExit;
    @NonNull
    public final ImageView castBtnPlayPause;
    @NonNull
    public final TextView castBtnSwitchDevice;
    @NonNull
    public final TextView castDeviceName;
    @NonNull
    public final FrameLayout castOverlay;
    /**
     * The binding only exposes this SeekBar and sets no range, progress or listener on it.
     */
    @NonNull
    public final SeekBar castProgress;
    @NonNull
    public final TextView castStateText;
    @NonNull
    public final TextView castTimeCurrent;
    @NonNull
    public final TextView castTimeTotal;
    private LayoutCastOverlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView castBtnBack,
            @NonNull TextView castBtnExit, @NonNull ImageView castBtnPlayPause,
            @NonNull TextView castBtnSwitchDevice, @NonNull TextView castDeviceName,
            @NonNull FrameLayout castOverlay, @NonNull SeekBar castProgress,
            @NonNull TextView castStateText, @NonNull TextView castTimeCurrent,
            @NonNull TextView castTimeTotal) {
        this.rootView = rootView;
        this.castBtnBack = castBtnBack;
        this.castBtnExit = castBtnExit;
        this.castBtnPlayPause = castBtnPlayPause;
        this.castBtnSwitchDevice = castBtnSwitchDevice;
        this.castDeviceName = castDeviceName;
        this.castOverlay = castOverlay;
        this.castProgress = castProgress;
        this.castStateText = castStateText;
        this.castTimeCurrent = castTimeCurrent;
        this.castTimeTotal = castTimeTotal;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCastOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCastOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the root itself is returned. With attachToParent true, the
        // root is added by hand and parent must be non-null.
        View root = inflater.inflate(R.layout.layout_cast_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCastOverlayBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the throw after the block can name the missing view.
        int id;
        missingId: {
            id = R.id.cast_btn_back;
            ImageView castBtnBack = (ImageView) ViewFinder.findChildView(id, rootView);
            if (castBtnBack == null) {
                break missingId;
            }

            id = R.id.cast_btn_exit;
            TextView castBtnExit = (TextView) ViewFinder.findChildView(id, rootView);
            if (castBtnExit == null) {
                break missingId;
            }

            id = R.id.cast_btn_play_pause;
            ImageView castBtnPlayPause = (ImageView) ViewFinder.findChildView(id, rootView);
            if (castBtnPlayPause == null) {
                break missingId;
            }

            id = R.id.cast_btn_switch_device;
            TextView castBtnSwitchDevice = (TextView) ViewFinder.findChildView(id, rootView);
            if (castBtnSwitchDevice == null) {
                break missingId;
            }

            id = R.id.cast_device_name;
            TextView castDeviceName = (TextView) ViewFinder.findChildView(id, rootView);
            if (castDeviceName == null) {
                break missingId;
            }

            // This field has no id check, so it can never be the id reported as missing. A root
            // that is not a FrameLayout fails here with ClassCastException once the first five
            // lookups have passed.
            FrameLayout castOverlay = (FrameLayout) rootView;

            id = R.id.cast_progress;
            SeekBar castProgress = (SeekBar) ViewFinder.findChildView(id, rootView);
            if (castProgress == null) {
                break missingId;
            }

            id = R.id.cast_state_text;
            TextView castStateText = (TextView) ViewFinder.findChildView(id, rootView);
            if (castStateText == null) {
                break missingId;
            }

            id = R.id.cast_time_current;
            TextView castTimeCurrent = (TextView) ViewFinder.findChildView(id, rootView);
            if (castTimeCurrent == null) {
                break missingId;
            }

            id = R.id.cast_time_total;
            TextView castTimeTotal = (TextView) ViewFinder.findChildView(id, rootView);
            if (castTimeTotal == null) {
                break missingId;
            }

            // rootView is cast again for the root field, giving the same object already stored as
            // castOverlay.
            return new LayoutCastOverlayBinding((FrameLayout) rootView, castBtnBack, castBtnExit,
                    castBtnPlayPause, castBtnSwitchDevice, castDeviceName, castOverlay, castProgress,
                    castStateText, castTimeCurrent, castTimeTotal);
        }
        // For example, if cast_state_text is absent, the first six lookups succeed and the message
        // names cast_state_text.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps every field of a returned binding non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
