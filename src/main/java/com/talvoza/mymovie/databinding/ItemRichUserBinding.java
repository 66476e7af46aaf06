/*
 * Binds the item_rich_user layout to a holder of seven required child views: an avatar image, an
 * avatar letter and five text views. inflate produces the view tree, and bind walks the ids in a
 * nested chain of checks. It returns the holder only if every view was found, and otherwise throws
 * with the name of the first missing one.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvoza.mymovie.R;

public final class ItemRichUserBinding {
    private final LinearLayout rootView;

    public final ImageView avatarImage;

    public final TextView avatarLetter;

    public final TextView tvCoin;

    public final TextView tvName;

    public final TextView tvRank;

    public final TextView tvRegister;

    public final TextView tvVip;

    private ItemRichUserBinding(LinearLayout rootView, ImageView avatarImage, TextView avatarLetter,
            TextView tvCoin, TextView tvName, TextView tvRank, TextView tvRegister,
            TextView tvVip) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.avatarLetter = avatarLetter;
        this.tvCoin = tvCoin;
        this.tvName = tvName;
        this.tvRank = tvRank;
        this.tvRegister = tvRegister;
        this.tvVip = tvVip;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRichUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRichUserBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false; parent only supplies layout params. Attaching is done by
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_rich_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRichUserBinding bind(View rootView) {
        // Reassigned before each lookup, so it always names the view whose lookup ran last. When
        // the chain falls through, that is the one that returned null.
        int missingId;
        missingId = R.id.avatarImage;
        ImageView avatarImage = (ImageView) ViewFinder.findChildViewById(missingId, rootView);
        // Each nested level runs only if the previous view was found, so lookups stop at the first
        // miss. With avatarLetter and tvVip both absent, tvCoin and the rest are never looked up
        // and the error names avatarLetter.
        if (avatarImage != null) {
            missingId = R.id.avatarLetter;
            TextView avatarLetter = (TextView) ViewFinder.findChildViewById(missingId, rootView);
            if (avatarLetter != null) {
                missingId = R.id.tvCoin;
                TextView tvCoin = (TextView) ViewFinder.findChildViewById(missingId, rootView);
                if (tvCoin != null) {
                    missingId = R.id.tvName;
                    TextView tvName = (TextView) ViewFinder.findChildViewById(missingId, rootView);
                    if (tvName != null) {
                        missingId = R.id.tvRank;
                        TextView tvRank = (TextView) ViewFinder.findChildViewById(missingId, rootView);
                        if (tvRank != null) {
                            missingId = R.id.tvRegister;
                            TextView tvRegister = (TextView) ViewFinder.findChildViewById(missingId, rootView);
                            if (tvRegister != null) {
                                missingId = R.id.tvVip;
                                TextView tvVip = (TextView) ViewFinder.findChildViewById(missingId, rootView);
                                if (tvVip != null) {
                                    // Innermost point, reached only when all seven views are
                                    // non-null. The cast requires the root to be a LinearLayout.
                                    return new ItemRichUserBinding((LinearLayout) rootView, avatarImage, avatarLetter, tvCoin, tvName, tvRank, tvRegister, tvVip);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId0 = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }
}
