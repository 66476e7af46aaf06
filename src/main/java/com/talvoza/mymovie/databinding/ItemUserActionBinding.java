/*
 * Binds the item_user_action layout to a holder of five required views: a badge text, an icon, a
 * FrameLayout, a subtitle and a title. inflate creates the view tree, and bind resolves each id
 * through nested null checks. bind either returns the holder or throws with the resource name of
 * the first view it could not find.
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

public final class ItemUserActionBinding {
    private final LinearLayout rootView;

    public final TextView actionBadge;

    public final ImageView actionIcon;

    public final FrameLayout actionIconBg;

    public final TextView actionSubtitle;

    public final TextView actionTitle;

    private ItemUserActionBinding(LinearLayout rootView, TextView actionBadge, ImageView actionIcon,
            FrameLayout actionIconBg, TextView actionSubtitle, TextView actionTitle) {
        this.rootView = rootView;
        this.actionBadge = actionBadge;
        this.actionIcon = actionIcon;
        this.actionIconBg = actionIconBg;
        this.actionSubtitle = actionSubtitle;
        this.actionTitle = actionTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemUserActionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserActionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the item root, not parent. The parent only
        // shapes the root's layout params, and addView attaches it when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_user_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserActionBinding bind(View rootView) {
        // Set to each id just before its lookup, so that when a check fails and control falls out
        // of the nested ifs, it names the missing view.
        int missingId;
        missingId = R.id.actionBadge;
        TextView actionBadge = (TextView) ViewFinder.findChildViewById(missingId, rootView);
        // Lookups run in the order actionBadge, actionIcon, actionIconBg, actionSubtitle,
        // actionTitle and stop at the first null. If actionIconBg is missing, the error names it
        // and the last two are never looked up.
        if (actionBadge != null) {
            missingId = R.id.actionIcon;
            ImageView actionIcon = (ImageView) ViewFinder.findChildViewById(missingId, rootView);
            if (actionIcon != null) {
                missingId = R.id.actionIconBg;
                FrameLayout actionIconBg = (FrameLayout) ViewFinder.findChildViewById(missingId, rootView);
                if (actionIconBg != null) {
                    missingId = R.id.actionSubtitle;
                    TextView actionSubtitle = (TextView) ViewFinder.findChildViewById(missingId, rootView);
                    if (actionSubtitle != null) {
                        missingId = R.id.actionTitle;
                        TextView actionTitle = (TextView) ViewFinder.findChildViewById(missingId, rootView);
                        if (actionTitle != null) {
                            return new ItemUserActionBinding((LinearLayout) rootView, actionBadge, actionIcon, actionIconBg, actionSubtitle, actionTitle);
                        }
                    }
                }
            }
        }
        String missingId0 = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }
}
