/*
 * Gives typed access to the dialog_update_new layout, whose CardView root holds two LinearLayouts
 * and three TextViews. inflate creates the view tree and hands it to bind, which resolves all five
 * children in a fixed order and stops at the first missing one with a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class DialogUpdateNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnCancel;

  @NonNull
  public final LinearLayout btnUpdate;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateTitle;

  @NonNull
  public final TextView tvUpdateVersion;

  private DialogUpdateNewBinding(@NonNull CardView rootView, @NonNull LinearLayout btnCancel,
      @NonNull LinearLayout btnUpdate, @NonNull TextView tvUpdateContent,
      @NonNull TextView tvUpdateTitle, @NonNull TextView tvUpdateVersion) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdate = btnUpdate;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateTitle = tvUpdateTitle;
    this.tvUpdateVersion = tvUpdateVersion;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the addView branch cannot run from
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the parent only shapes layout params during
    // inflation.
    View root = inflater.inflate(R.layout.dialog_update_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btnCancel, btnUpdate, tvUpdateContent, tvUpdateTitle,
    // tvUpdateVersion; because id is overwritten before each check, a break reports the first
    // absent one, e.g. tvUpdateVersion when the first four exist.
    missingId: {
      id = R.id.btnCancel;
      LinearLayout btnCancel = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      LinearLayout btnUpdate = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.tvUpdateContent;
      TextView tvUpdateContent = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tvUpdateTitle;
      TextView tvUpdateTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvUpdateTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateVersion;
      TextView tvUpdateVersion = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvUpdateVersion == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast requires a CardView.
      return new DialogUpdateNewBinding((CardView) rootView, btnCancel, btnUpdate, tvUpdateContent,
          tvUpdateTitle, tvUpdateVersion);
    }
    // The thrown NullPointerException's text ends with the resource name resolved from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
