/*
 * Turns the item_playlist layout into a typed holder of its fourteen required child views. inflate
 * builds the view tree from the layout resource and hands the root to bind. bind looks up each
 * child by id and fails fast if any is absent. The resulting object keeps the root and every child
 * in final fields, so callers reach views through fields instead of repeated lookups. The root
 * must be a LinearLayout, and bind checks the children in a fixed order, reporting only the first
 * one it cannot find.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvoza.mymovie.R;

public final class ItemPlaylistBinding {
    /**
     * The root passed to bind. getRoot returns it, and every public field below is a view that
     * bind found through a lookup against it.
     */
    private final LinearLayout rootView;

    public final ImageView cover1;

    public final ImageView cover2;

    public final ImageView cover3;

    public final ImageView cover4;

    public final ConstraintLayout coverGrid;

    public final Guideline coverMidX;

    public final Guideline coverMidY;

    public final TextView playlistCount;

    public final LinearLayout playlistCountBadge;

    public final TextView playlistDescription;

    public final TextView playlistLikes;

    public final TextView playlistTitle;

    public final TextView playlistUser;

    public final TextView playlistViews;

    /**
     * Private, so instances come only from bind, which reaches this call only after each argument
     * was checked to be non-null.
     */
    private ItemPlaylistBinding(LinearLayout rootView, ImageView cover1, ImageView cover2,
            ImageView cover3, ImageView cover4, ConstraintLayout coverGrid, Guideline coverMidX,
            Guideline coverMidY, TextView playlistCount, LinearLayout playlistCountBadge,
            TextView playlistDescription, TextView playlistLikes, TextView playlistTitle,
            TextView playlistUser, TextView playlistViews) {
        this.rootView = rootView;
        this.cover1 = cover1;
        this.cover2 = cover2;
        this.cover3 = cover3;
        this.cover4 = cover4;
        this.coverGrid = coverGrid;
        this.coverMidX = coverMidX;
        this.coverMidY = coverMidY;
        this.playlistCount = playlistCount;
        this.playlistCountBadge = playlistCountBadge;
        this.playlistDescription = playlistDescription;
        this.playlistLikes = playlistLikes;
        this.playlistTitle = playlistTitle;
        this.playlistUser = playlistUser;
        this.playlistViews = playlistViews;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so there is no container to derive layout params for the root and
     * nothing gets attached.
     */
    public static ItemPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. The parent is passed only so the inflater can build
        // layout params for the root, and attaching is done by hand below. If attachToParent is
        // true, parent must not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a layout missing a required view throws only after its
        // root has already been added to parent.
        return bind(root);
    }

    public static ItemPlaylistBinding bind(View rootView) {
        // Holds the id currently being looked up, so that after a break the error message names
        // exactly the view that was missing.
        int id;
        // Each lookup that returns null breaks out of this labelled block, skipping the
        // constructor and landing at the error code below. The checks stop at the first miss: if
        // both cover_1 and cover_3 are absent, only cover_1 is reported.
        missingId: {
            id = R.id.cover_1;
            ImageView cover1 = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (cover1 == null) {
                break missingId;
            }

            id = R.id.cover_2;
            ImageView cover2 = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (cover2 == null) {
                break missingId;
            }

            id = R.id.cover_3;
            ImageView cover3 = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (cover3 == null) {
                break missingId;
            }

            id = R.id.cover_4;
            ImageView cover4 = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (cover4 == null) {
                break missingId;
            }

            id = R.id.cover_grid;
            ConstraintLayout coverGrid = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
            if (coverGrid == null) {
                break missingId;
            }

            id = R.id.cover_mid_x;
            Guideline coverMidX = (Guideline) ViewFinder.findChildViewById(id, rootView);
            if (coverMidX == null) {
                break missingId;
            }

            id = R.id.cover_mid_y;
            Guideline coverMidY = (Guideline) ViewFinder.findChildViewById(id, rootView);
            if (coverMidY == null) {
                break missingId;
            }

            id = R.id.playlist_count;
            TextView playlistCount = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (playlistCount == null) {
                break missingId;
            }

            id = R.id.playlist_count_badge;
            LinearLayout playlistCountBadge = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (playlistCountBadge == null) {
                break missingId;
            }

            id = R.id.playlist_description;
            TextView playlistDescription = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (playlistDescription == null) {
                break missingId;
            }

            id = R.id.playlist_likes;
            TextView playlistLikes = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (playlistLikes == null) {
                break missingId;
            }

            id = R.id.playlist_title;
            TextView playlistTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (playlistTitle == null) {
                break missingId;
            }

            id = R.id.playlist_user;
            TextView playlistUser = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (playlistUser == null) {
                break missingId;
            }

            id = R.id.playlist_views;
            TextView playlistViews = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (playlistViews == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new ItemPlaylistBinding((LinearLayout) rootView, cover1, cover2, cover3, cover4,
                    coverGrid, coverMidX, coverMidY, playlistCount, playlistCountBadge,
                    playlistDescription, playlistLikes, playlistTitle, playlistUser, playlistViews);
        }
        // Converts the numeric id of the first missing view into its full resource name, of the
        // form package:id/entry, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
