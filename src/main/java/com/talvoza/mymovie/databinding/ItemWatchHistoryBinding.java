/*
 * Binds the item_watch_history layout: a FrameLayout root containing a CardView with a poster
 * image, a Guideline, and progress and title text. inflate always passes the root to bind, which
 * checks five ids in order and throws at the first missing one. Each returned binding therefore
 * has all fields set.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import com.talvoza.mymovie.R;

public final class ItemWatchHistoryBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivPoster;
    @NonNull
    public final CardView posterCardView;
    /**
     * A ConstraintLayout Guideline, looked up and required like the visible views, so removing it
     * from the layout makes bind throw.
     */
    @NonNull
    public final Guideline posterRatioGuideline;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvTitle;
    private ItemWatchHistoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPoster,
            @NonNull CardView posterCardView, @NonNull Guideline posterRatioGuideline,
            @NonNull TextView tvProgress, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivPoster = ivPoster;
        this.posterCardView = posterCardView;
        this.posterRatioGuideline = posterRatioGuideline;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWatchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the root view, not the parent, comes back. When
        // attachToParent is true, the root is added by hand and parent must not be null.
        View root = inflater.inflate(R.layout.item_watch_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWatchHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids here mix camelCase (ivPoster, posterCardView, posterRatioGuideline) and
            // snake_case (tv_progress, tv_title). Each field maps to its exact id, so renaming an
            // id in the layout needs the matching R.id reference changed here.
            id = R.id.ivPoster;
            ImageView ivPoster = (ImageView) ViewFinder.findChildView(id, rootView);
            if (ivPoster == null) {
                break missingId;
            }

            id = R.id.posterCardView;
            // The cast requires the view under posterCardView to be a CardView. Any other type
            // throws ClassCastException even though the id exists.
            CardView posterCardView = (CardView) ViewFinder.findChildView(id, rootView);
            if (posterCardView == null) {
                break missingId;
            }

            id = R.id.posterRatioGuideline;
            Guideline posterRatioGuideline = (Guideline) ViewFinder.findChildView(id, rootView);
            if (posterRatioGuideline == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after all lookups, so a wrong root type
            // surfaces as ClassCastException rather than the missing-view error.
            return new ItemWatchHistoryBinding((FrameLayout) rootView, ivPoster, posterCardView,
                    posterRatioGuideline, tvProgress, tvTitle);
        }
        // Reports the name of the id that failed, for example one ending in id/posterCardView when
        // the card is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
