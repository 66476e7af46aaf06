/*
 * Binds the item_watch_history_row layout, a MaterialCardView row with a delete button, poster
 * image and subtitle, time and title text. inflate produces the root and always routes it through
 * bind. bind requires all five ids and throws naming the first absent one, so a returned binding
 * never holds a null field.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.talvoza.mymovie.R;

public final class ItemWatchHistoryRowBinding {
    @NonNull
    private final MaterialCardView rootView;
    /**
     * The binding sets no listener on this button or any other view. Callers wire behaviour
     * through these fields.
     */
    @NonNull
    public final ImageView btnDelete;
    @NonNull
    public final ImageView ivPoster;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    private ItemWatchHistoryRowBinding(@NonNull MaterialCardView rootView, @NonNull ImageView btnDelete,
            @NonNull ImageView ivPoster, @NonNull TextView tvSubtitle, @NonNull TextView tvTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.ivPoster = ivPoster;
        this.tvSubtitle = tvSubtitle;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWatchHistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWatchHistoryRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root is returned. A true attachToParent adds it
        // by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_watch_history_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWatchHistoryRowBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run btnDelete, ivPoster, tv_subtitle, tv_time, tv_title. The first null breaks
        // out with id still naming that view, so a row lacking both ivPoster and tv_time reports
        // only ivPoster.
        missingId: {
            id = R.id.btnDelete;
            ImageView btnDelete = (ImageView) ViewFinder.findChildView(id, rootView);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.ivPoster;
            ImageView ivPoster = (ImageView) ViewFinder.findChildView(id, rootView);
            if (ivPoster == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView tvSubtitle = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // All five children were found. The cast of the root to MaterialCardView is the last
            // step that can fail.
            return new ItemWatchHistoryRowBinding((MaterialCardView) rootView, btnDelete, ivPoster,
                    tvSubtitle, tvTime, tvTitle);
        }
        // Builds the message from the failed id's resource name so the absent view is identified
        // by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
