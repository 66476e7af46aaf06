/*
 * Binds the item_vip_plan layout, whose root is a LinearLayout that doubles as the planRoot field,
 * to its three text views for average, name and price. inflate builds the tree and hands the root
 * to bind. bind checks the text view ids in order and throws on the first one it cannot find.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvoza.mymovie.R;

public final class ItemVipPlanBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout planRoot;
    @NonNull
    public final TextView tvPlanAverage;
    @NonNull
    public final TextView tvPlanName;
    @NonNull
    public final TextView tvPlanPrice;
    private ItemVipPlanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout planRoot,
            @NonNull TextView tvPlanAverage, @NonNull TextView tvPlanName, @NonNull TextView tvPlanPrice) {
        this.rootView = rootView;
        this.planRoot = planRoot;
        this.tvPlanAverage = tvPlanAverage;
        this.tvPlanName = tvPlanName;
        this.tvPlanPrice = tvPlanPrice;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the root itself comes back. When attachToParent is true,
        // the root is added by hand and parent must not be null.
        View root = inflater.inflate(R.layout.item_vip_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipPlanBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any id is checked. planRoot is the root itself, not a child
        // found by id.
        LinearLayout planRoot = (LinearLayout) rootView;
        int id;
        missingId: {
            id = R.id.tv_plan_average;
            TextView tvPlanAverage = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvPlanAverage == null) {
                break missingId;
            }

            id = R.id.tv_plan_name;
            TextView tvPlanName = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvPlanName == null) {
                break missingId;
            }

            id = R.id.tv_plan_price;
            TextView tvPlanPrice = (TextView) ViewFinder.findChildView(id, rootView);
            if (tvPlanPrice == null) {
                break missingId;
            }

            // planRoot is passed twice, so getRoot() and the planRoot field refer to the same
            // object.
            return new ItemVipPlanBinding(planRoot, planRoot, tvPlanAverage, tvPlanName, tvPlanPrice);
        }
        // id holds the last attempted lookup. For example, a missing tv_plan_price is reported
        // only after the average and name lookups succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
