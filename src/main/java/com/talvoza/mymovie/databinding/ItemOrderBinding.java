/*
 * Binds a layout whose root is a MaterialCardView containing four TextViews: tvOrderCode,
 * tvOrderPrice, tvOrderStatus and tvOrderTime. Instances are created only through bind. inflate
 * calls bind with the freshly inflated root, and bind can also be called on an existing root view.
 * The binding holds nothing beyond these final view references.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.talvoza.mymovie.R;

public final class ItemOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderTime;

  private ItemOrderBinding(@NonNull MaterialCardView rootView, @NonNull TextView tvOrderCode,
      @NonNull TextView tvOrderPrice, @NonNull TextView tvOrderStatus,
      @NonNull TextView tvOrderTime) {
    this.rootView = rootView;
    this.tvOrderCode = tvOrderCode;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderTime = tvOrderTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the card root is returned detached and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the card root that bind expects;
    // attaching is done separately afterwards when requested.
    View root = inflater.inflate(2131558506, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run code, price, status, time. For example, with only tvOrderStatus absent, the
    // first two lookups succeed and the exception names tvOrderStatus.
    missingId: {
      id = R.id.tvOrderCode;
      TextView tvOrderCode = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tvOrderPrice;
      TextView tvOrderPrice = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderTime;
      TextView tvOrderTime = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvOrderTime == null) {
        break missingId;
      }

      // Casting the root to MaterialCardView assumes the layout's top element is that type; the
      // cast happens only after all four children were found.
      return new ItemOrderBinding((MaterialCardView) rootView, tvOrderCode, tvOrderPrice,
          tvOrderStatus, tvOrderTime);
    }
    // getResourceName turns the stored int into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
