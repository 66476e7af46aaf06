/*
 * Binds the VIP plans bottom sheet's layout to typed fields for its purchase control, plan list
 * and status texts. inflate builds the layout and passes its root to bind, and bind can also take
 * an existing tree. bind resolves the six ids in order and constructs the object only after all
 * are found. Otherwise it throws a NullPointerException naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class BottomSheetVipPlansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPurchaseVip;

  @NonNull
  public final RecyclerView rvVipPlans;

  @NonNull
  public final TextView tvVipBalance;

  @NonNull
  public final TextView tvVipInsufficient;

  @NonNull
  public final TextView tvVipPlansEmpty;

  @NonNull
  public final TextView tvVipStatus;

  private BottomSheetVipPlansBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPurchaseVip, @NonNull RecyclerView rvVipPlans,
      @NonNull TextView tvVipBalance, @NonNull TextView tvVipInsufficient,
      @NonNull TextView tvVipPlansEmpty, @NonNull TextView tvVipStatus) {
    this.rootView = rootView;
    this.btnPurchaseVip = btnPurchaseVip;
    this.rvVipPlans = rvVipPlans;
    this.tvVipBalance = tvVipBalance;
    this.tvVipInsufficient = tvVipInsufficient;
    this.tvVipPlansEmpty = tvVipPlansEmpty;
    this.tvVipStatus = tvVipStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVipPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVipPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can match it. Attaching is done by hand
    // just below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_vip_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVipPlansBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id naming
    // that view. For example, a missing tvVipBalance after btnPurchaseVip and rvVipPlans were
    // found reports tvVipBalance.
    missingId: {
      id = R.id.btnPurchaseVip;
      TextView btnPurchaseVip = (TextView) ViewFinder.findChildViewById(R.id.btnPurchaseVip, rootView);
      if (btnPurchaseVip == null) {
        break missingId;
      }

      id = R.id.rvVipPlans;
      RecyclerView rvVipPlans = (RecyclerView) ViewFinder.findChildViewById(R.id.rvVipPlans, rootView);
      if (rvVipPlans == null) {
        break missingId;
      }

      id = R.id.tvVipBalance;
      TextView tvVipBalance = (TextView) ViewFinder.findChildViewById(R.id.tvVipBalance, rootView);
      if (tvVipBalance == null) {
        break missingId;
      }

      id = R.id.tvVipInsufficient;
      TextView tvVipInsufficient = (TextView) ViewFinder.findChildViewById(R.id.tvVipInsufficient, rootView);
      if (tvVipInsufficient == null) {
        break missingId;
      }

      id = R.id.tvVipPlansEmpty;
      TextView tvVipPlansEmpty = (TextView) ViewFinder.findChildViewById(R.id.tvVipPlansEmpty, rootView);
      if (tvVipPlansEmpty == null) {
        break missingId;
      }

      id = R.id.tvVipStatus;
      TextView tvVipStatus = (TextView) ViewFinder.findChildViewById(R.id.tvVipStatus, rootView);
      if (tvVipStatus == null) {
        break missingId;
      }

      // Reached only with all six views non-null; the root cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new BottomSheetVipPlansBinding((LinearLayout) rootView, btnPurchaseVip, rvVipPlans,
          tvVipBalance, tvVipInsufficient, tvVipPlansEmpty, tvVipStatus);
    }
    // Resolves id to its resource name and throws, so nothing is returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
