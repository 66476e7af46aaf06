/*
 * Gives typed access to the dialog_payment_channel layout: a close ImageView and a LinearLayout
 * container under a LinearLayout root. inflate builds the tree and calls bind, which finds both
 * views by id and throws, naming the first id it cannot find.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvoza.mymovie.R;

public final class DialogPaymentChannelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The root and this container are both LinearLayouts; bind takes the container from its own id,
   * never from the root.
   */
  @NonNull
  public final LinearLayout paymentChannelContainer;

  private DialogPaymentChannelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout paymentChannelContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.paymentChannelContainer = paymentChannelContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent's layout params apply while
    // attachToParent alone decides whether addView runs.
    View root = inflater.inflate(R.layout.dialog_payment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentChannelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      // iv_close is checked first, so if both views are absent the exception names iv_close.
      ImageView ivClose = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.payment_channel_container;
      LinearLayout paymentChannelContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (paymentChannelContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another top view type throws
      // ClassCastException here.
      return new DialogPaymentChannelBinding((LinearLayout) rootView, ivClose,
          paymentChannelContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
