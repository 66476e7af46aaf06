/*
 * Binds a layout whose root is a LinearLayout holding an ImageView, ivChannelIcon, and a TextView,
 * tvChannelName. inflate passes the inflated root to bind, which exposes that root twice: through
 * getRoot and as the public channelItem field. Only the icon and the name are looked up by ID, so
 * only those two can be reported as missing.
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

public final class ItemPaymentChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, so changes made through either reference
   * affect the same view.
   */
  @NonNull
  public final LinearLayout channelItem;

  @NonNull
  public final ImageView ivChannelIcon;

  @NonNull
  public final TextView tvChannelName;

  private ItemPaymentChannelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout channelItem, @NonNull ImageView ivChannelIcon,
      @NonNull TextView tvChannelName) {
    this.rootView = rootView;
    this.channelItem = channelItem;
    this.ivChannelIcon = ivChannelIcon;
    this.tvChannelName = tvChannelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558508, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Receives the inflated root, never the parent, because the inflater was told not to attach.
    return bind(root);
  }

  @NonNull
  public static ItemPaymentChannelBinding bind(@NonNull View rootView) {
    int id;
    // No ID lookup is done for channelItem, so unlike the other fields it never triggers the
    // missing-view exception; the cast throws instead if the root is not a LinearLayout.
    missingId: {
      // The root layout itself is the channel item.
      LinearLayout channelItem = (LinearLayout) rootView;

      id = R.id.ivChannelIcon;
      ImageView ivChannelIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.tvChannelName;
      TextView tvChannelName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvChannelName == null) {
        break missingId;
      }

      // rootView is cast a second time here, so both constructor arguments end up as the same
      // object.
      return new ItemPaymentChannelBinding((LinearLayout) rootView, channelItem, ivChannelIcon,
          tvChannelName);
    }
    // id is the ID of ivChannelIcon or tvChannelName, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
