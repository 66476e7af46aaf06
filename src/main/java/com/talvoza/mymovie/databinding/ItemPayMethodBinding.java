/*
 * Binds a layout rooted in a LinearLayout that holds two ImageViews (pay_check, pay_icon) and two
 * TextViews (pay_subtitle, pay_title). inflate creates the views and passes the root to bind. bind
 * returns a binding only when all four children are present; otherwise it throws a
 * NullPointerException naming the first missing ID. The resource IDs use underscores while the
 * public fields are camel case.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class ItemPayMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView payCheck;

  @NonNull
  public final ImageView payIcon;

  @NonNull
  public final TextView paySubtitle;

  @NonNull
  public final TextView payTitle;

  private ItemPayMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView payCheck,
      @NonNull ImageView payIcon, @NonNull TextView paySubtitle, @NonNull TextView payTitle) {
    this.rootView = rootView;
    this.payCheck = payCheck;
    this.payIcon = payIcon;
    this.paySubtitle = paySubtitle;
    this.payTitle = payTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers without a container; the result's root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558507, parent, false);
    // When attaching, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayMethodBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order pay_check, pay_icon, pay_subtitle, pay_title, so when
    // pay_icon and pay_title are both missing the message names pay_icon.
    missingId: {
      id = R.id.pay_check;
      ImageView payCheck = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (payCheck == null) {
        break missingId;
      }

      id = R.id.pay_icon;
      ImageView payIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (payIcon == null) {
        break missingId;
      }

      id = R.id.pay_subtitle;
      TextView paySubtitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (paySubtitle == null) {
        break missingId;
      }

      id = R.id.pay_title;
      TextView payTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (payTitle == null) {
        break missingId;
      }

      // Passes the views in constructor parameter order; only the root needs a cast, and it must
      // be a LinearLayout.
      return new ItemPayMethodBinding((LinearLayout) rootView, payCheck, payIcon, paySubtitle,
          payTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
