/*
 * Gives typed access to the dialog_source_selector layout: a close ImageView and a RecyclerView
 * under a FrameLayout root. inflate builds the tree and calls bind, which returns a binding only
 * when both ids are found and otherwise throws a NullPointerException naming the missing one.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoza.mymovie.R;

public final class DialogSourceSelectorBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView sourceRecyclerView;

  private DialogSourceSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull RecyclerView sourceRecyclerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.sourceRecyclerView = sourceRecyclerView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSourceSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSourceSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; attachToParent alone decides whether addView runs, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_source_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSourceSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // close_button is checked before source_recycler_view, so it is the id reported when both
      // are missing.
      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.source_recycler_view;
      // The cast needs an AndroidX RecyclerView under this id; any other view class throws
      // ClassCastException.
      RecyclerView sourceRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (sourceRecyclerView == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout at the top of the layout.
      return new DialogSourceSelectorBinding((FrameLayout) rootView, closeButton,
          sourceRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
