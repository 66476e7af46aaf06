/*
 * Binds the item_recharge_amount layout. inflate builds the tree, and bind checks for the two text
 * views tvAmount and tvAmountHint, returning a holder of them plus the root. The root doubles as
 * amountRoot, so no lookup is done for it.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvoza.mymovie.R;

public final class ItemRechargeAmountBinding {
    private final LinearLayout rootView;

    public final LinearLayout amountRoot;

    public final TextView tvAmount;

    public final TextView tvAmountHint;

    private ItemRechargeAmountBinding(LinearLayout rootView, LinearLayout amountRoot,
            TextView tvAmount, TextView tvAmountHint) {
        this.rootView = rootView;
        this.amountRoot = amountRoot;
        this.tvAmount = tvAmount;
        this.tvAmountHint = tvAmountHint;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRechargeAmountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemRechargeAmountBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_recharge_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRechargeAmountBinding bind(View rootView) {
        int missingId;
        // amountRoot is the root view itself rather than a looked-up child, so amountRoot and
        // getRoot() return the same LinearLayout. A root of another type throws ClassCastException
        // here, before any lookup.
        LinearLayout amountRoot = (LinearLayout) rootView;
        missingId = R.id.tvAmount;
        TextView tvAmount = (TextView) ViewFinder.findChildViewById(missingId, rootView);
        if (tvAmount != null) {
            missingId = R.id.tvAmountHint;
            TextView tvAmountHint = (TextView) ViewFinder.findChildViewById(missingId, rootView);
            if (tvAmountHint != null) {
                return new ItemRechargeAmountBinding((LinearLayout) rootView, amountRoot, tvAmount,
                        tvAmountHint);
            }
        }
        // missingId still holds the id of whichever lookup failed: tvAmount if the first one did,
        // tvAmountHint otherwise. This is why it is reassigned before each lookup.
        String missingId0 = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId0));
    }
}
