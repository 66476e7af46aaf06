/*
 * Binds the item_user_stat layout, a MaterialCardView root with an icon inside a FrameLayout
 * background plus label, value and hint text views. inflate creates the view tree and passes its
 * root to bind. bind looks up the five required ids in a fixed order. It either returns a binding
 * whose fields are all non-null or throws naming the first absent id.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.talvoza.mymovie.R;

public final class ItemUserStatBinding {
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final TextView statHint;
    @NonNull
    public final ImageView statIcon;
    @NonNull
    public final FrameLayout statIconBg;
    @NonNull
    public final TextView statLabel;
    @NonNull
    public final TextView statValue;
    private ItemUserStatBinding(@NonNull MaterialCardView rootView, @NonNull TextView statHint,
            @NonNull ImageView statIcon, @NonNull FrameLayout statIconBg, @NonNull TextView statLabel,
            @NonNull TextView statValue) {
        this.rootView = rootView;
        this.statHint = statHint;
        this.statIcon = statIcon;
        this.statIconBg = statIconBg;
        this.statLabel = statLabel;
        this.statValue = statValue;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserStatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserStatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so the returned view is the inflated root and not the parent.
        // Passing parent still supplies layout params. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_user_stat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserStatBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the throw with id still set to
        // the lookup that failed. For example, if stat_icon is absent, stat_hint has already
        // passed and the message names stat_icon.
        missingId: {
            id = R.id.stat_hint;
            TextView statHint = (TextView) ViewFinder.findChildView(id, rootView);
            if (statHint == null) {
                break missingId;
            }

            id = R.id.stat_icon;
            // The cast assumes stat_icon is an ImageView and stat_icon_bg below is a FrameLayout.
            // A different view type under either id throws ClassCastException instead of the
            // missing-view error.
            ImageView statIcon = (ImageView) ViewFinder.findChildView(id, rootView);
            if (statIcon == null) {
                break missingId;
            }

            id = R.id.stat_icon_bg;
            FrameLayout statIconBg = (FrameLayout) ViewFinder.findChildView(id, rootView);
            if (statIconBg == null) {
                break missingId;
            }

            id = R.id.stat_label;
            TextView statLabel = (TextView) ViewFinder.findChildView(id, rootView);
            if (statLabel == null) {
                break missingId;
            }

            id = R.id.stat_value;
            TextView statValue = (TextView) ViewFinder.findChildView(id, rootView);
            if (statValue == null) {
                break missingId;
            }

            // The root is cast to MaterialCardView only after all five child lookups succeed, so a
            // wrong root type is the last failure this method can raise.
            return new ItemUserStatBinding((MaterialCardView) rootView, statHint, statIcon, statIconBg,
                    statLabel, statValue);
        }
        // Resolves the failed id to its resource name so the message is readable rather than a
        // bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
