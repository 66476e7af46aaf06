/*
 * Binds the cast device bottom sheet's layout to typed fields, either by inflating it or by
 * wrapping a view tree passed to bind. bind checks the eight required ids in a fixed order and
 * builds the object only when all are found, so no field is null after construction. The first
 * missing id stops the lookups and is named in a NullPointerException, and no partial binding is
 * returned.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class BottomSheetCastDevicesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout layoutNoDevice;

  @NonNull
  public final LinearLayout layoutSearching;

  /**
   * Typed as a plain View, so bind applies no cast when it finds it and any view class under this
   * id is accepted.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final RecyclerView rvDevices;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BottomSheetCastDevicesBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnRetry, @NonNull LinearLayout contentContainer,
      @NonNull LinearLayout layoutNoDevice, @NonNull LinearLayout layoutSearching,
      @NonNull View overlay, @NonNull RecyclerView rvDevices, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnRetry = btnRetry;
    this.contentContainer = contentContainer;
    this.layoutNoDevice = layoutNoDevice;
    this.layoutSearching = layoutSearching;
    this.overlay = overlay;
    this.rvDevices = rvDevices;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCastDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached sheet: no parent and no attaching, so the caller places getRoot()
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCastDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added afterwards
    // with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_cast_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCastDevicesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Any null lookup breaks out with id left on the failing view. The order of these checks
    // decides which id is reported when several are missing: with both btnRetry and tvTitle
    // absent, the error names btnRetry.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = (ImageView) ViewFinder.findChildViewById(R.id.btnClose, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      // The cast fixes this field to TextView, so the view with this id must be a TextView or a
      // subclass, or a ClassCastException is thrown instead of the missing-id error.
      TextView btnRetry = (TextView) ViewFinder.findChildViewById(R.id.btnRetry, rootView);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.contentContainer, rootView);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.layoutNoDevice;
      LinearLayout layoutNoDevice = (LinearLayout) ViewFinder.findChildViewById(R.id.layoutNoDevice, rootView);
      if (layoutNoDevice == null) {
        break missingId;
      }

      id = R.id.layoutSearching;
      LinearLayout layoutSearching = (LinearLayout) ViewFinder.findChildViewById(R.id.layoutSearching, rootView);
      if (layoutSearching == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewFinder.findChildViewById(R.id.overlay, rootView);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.rvDevices;
      RecyclerView rvDevices = (RecyclerView) ViewFinder.findChildViewById(R.id.rvDevices, rootView);
      if (rvDevices == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tvTitle, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new BottomSheetCastDevicesBinding((FrameLayout) rootView, btnClose, btnRetry,
          contentContainer, layoutNoDevice, layoutSearching, overlay, rvDevices, tvTitle);
    }
    // Turns the int id into its package:type/entry name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
