/*
 * Binds the item_user_activity layout to a holder of five required views: two images, a
 * FrameLayout and two text views. inflate creates the tree and hands the root to bind. bind
 * resolves each id through nested null checks and returns the holder only when all five are found,
 * throwing otherwise.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvoza.mymovie.R;

public final class ItemUserActivityBinding {
    private final LinearLayout rootView;

    public final ImageView activityIcon;

    public final FrameLayout activityIconBg;

    public final ImageView ivActivityArrow;

    public final TextView tvActivityTime;

    public final TextView tvActivityTitle;

    private ItemUserActivityBinding(LinearLayout rootView, ImageView activityIcon,
            FrameLayout activityIconBg, ImageView ivActivityArrow, TextView tvActivityTime,
            TextView tvActivityTitle) {
        this.rootView = rootView;
        this.activityIcon = activityIcon;
        this.activityIconBg = activityIconBg;
        this.ivActivityArrow = ivActivityArrow;
        this.tvActivityTime = tvActivityTime;
        this.tvActivityTitle = tvActivityTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemUserActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Returns the item root rather than parent because attachToRoot is false. Attaching
        // happens only through addView below, and a true attachToParent with a null parent throws
        // there.
        View root = inflater.inflate(R.layout.item_user_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserActivityBinding bind(View rootView) {
        // Reassigned before every lookup, so after a failed check it holds the id of the view that
        // was not found.
        int missingId;
        missingId = R.id.activityIcon;
        ImageView activityIcon = (ImageView) ViewFinder.findChildViewById(missingId, rootView);
        // The order is fixed: activityIcon, activityIconBg, ivActivityArrow, tvActivityTime,
        // tvActivityTitle. The first null ends the chain, so with only tvActivityTime missing,
        // four lookups run and the message names tvActivityTime.
        if (activityIcon != null) {
            missingId = R.id.activityIconBg;
            FrameLayout activityIconBg = (FrameLayout) ViewFinder.findChildViewById(missingId, rootView);
            if (activityIconBg != null) {
                missingId = R.id.ivActivityArrow;
                ImageView ivActivityArrow = (ImageView) ViewFinder.findChildViewById(missingId, rootView);
                if (ivActivityArrow != null) {
                    missingId = R.id.tvActivityTime;
                    TextView tvActivityTime = (TextView) ViewFinder.findChildViewById(missingId, rootView);
                    if (tvActivityTime != null) {
                        missingId = R.id.tvActivityTitle;
                        TextView tvActivityTitle = (TextView) ViewFinder.findChildViewById(missingId, rootView);
                        if (tvActivityTitle != null) {
                            return new ItemUserActivityBinding((LinearLayout) rootView, activityIcon, activityIconBg, ivActivityArrow, tvActivityTime, tvActivityTitle);
                        }
                    }
                }
            }
        }
        // The message carries the full resource name from getResourceName rather than the bare
        // integer id.
        String missingId0 = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }
}
