/*
 * Binds the popup_speed_selector tree, a LinearLayout root with six TextViews, one per speed id.
 * The inflate overloads create the root, optionally attach it to a parent, and pass it to bind.
 * bind resolves the six ids in the order the fields are declared and returns a binding only when
 * all of them are found. Otherwise it throws a NullPointerException that names the first absent
 * id.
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

/**
 * All seven references are final and set once by the private constructor, so a binding keeps
 * pointing at the views found when bind ran.
 */
public final class PopupSpeedSelectorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView speed05;

  @NonNull
  public final TextView speed075;

  @NonNull
  public final TextView speed10;

  @NonNull
  public final TextView speed125;

  @NonNull
  public final TextView speed15;

  @NonNull
  public final TextView speed20;

  private PopupSpeedSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView speed05,
      @NonNull TextView speed075, @NonNull TextView speed10, @NonNull TextView speed125,
      @NonNull TextView speed15, @NonNull TextView speed20) {
    this.rootView = rootView;
    this.speed05 = speed05;
    this.speed075 = speed075;
    this.speed10 = speed10;
    this.speed125 = speed125;
    this.speed15 = speed15;
    this.speed20 = speed20;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpeedSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpeedSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so the parent contributes only layout params. The real add follows and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_speed_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSpeedSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The fixed order decides the error message. With speed_05 and speed_075 present but
      // speed_10 missing, id holds speed_10 at the break and the three later ids are never
      // checked.
      id = R.id.speed_05;
      TextView speed05 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (speed05 == null) {
        break missingId;
      }

      id = R.id.speed_075;
      TextView speed075 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (speed075 == null) {
        break missingId;
      }

      id = R.id.speed_10;
      TextView speed10 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (speed10 == null) {
        break missingId;
      }

      id = R.id.speed_125;
      TextView speed125 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (speed125 == null) {
        break missingId;
      }

      id = R.id.speed_15;
      TextView speed15 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (speed15 == null) {
        break missingId;
      }

      id = R.id.speed_20;
      TextView speed20 = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (speed20 == null) {
        break missingId;
      }

      return new PopupSpeedSelectorBinding((LinearLayout) rootView, speed05, speed075, speed10,
          speed125, speed15, speed20);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
