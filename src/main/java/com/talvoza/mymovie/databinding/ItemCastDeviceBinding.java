/*
 * Binds the item_cast_device layout, a LinearLayout root with two ImageViews, two TextViews and
 * one plain View. bind resolves all five children by ID in a fixed order and builds the binding
 * only when every one is present; otherwise it throws a NullPointerException carrying the resource
 * name of the first missing ID.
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

public final class ItemCastDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceAddress;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Kept as a plain View, so the lookup below needs no cast.
   */
  @NonNull
  public final View viewStatusIndicator;

  private ItemCastDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivDeviceIcon, @NonNull TextView tvDeviceAddress,
      @NonNull TextView tvDeviceName, @NonNull View viewStatusIndicator) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceAddress = tvDeviceAddress;
    this.tvDeviceName = tvDeviceName;
    this.viewStatusIndicator = viewStatusIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCastDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCastDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes layout params during inflation, while the addView below performs
    // the attach and fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_cast_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCastDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id first, so a break leaves it on the failing lookup; for example, when
    // tv_device_address is missing, iv_arrow and iv_device_icon have been found and the error
    // names tv_device_address.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_address;
      TextView tvDeviceAddress = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDeviceAddress == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.view_status_indicator;
      View viewStatusIndicator = ViewFinder.findChildViewById(id, rootView);
      if (viewStatusIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemCastDeviceBinding((LinearLayout) rootView, ivArrow, ivDeviceIcon,
          tvDeviceAddress, tvDeviceName, viewStatusIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
