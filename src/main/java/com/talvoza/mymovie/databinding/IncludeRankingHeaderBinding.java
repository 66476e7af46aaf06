/*
 * Binds the include_ranking_header layout, a ConstraintLayout root with one required child found
 * by the status_bar_space ID. bind either returns a binding holding both or throws a
 * NullPointerException naming the missing ID.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class IncludeRankingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under that ID is accepted without a cast.
   */
  @NonNull
  public final View statusBarSpace;

  private IncludeRankingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View statusBarSpace) {
    this.rootView = rootView;
    this.statusBarSpace = statusBarSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRankingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRankingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater; an attachToParent of true with a
    // null parent calls addView on null.
    View root = inflater.inflate(R.layout.include_ranking_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRankingHeaderBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so on a break id is always status_bar_space.
    missingId: {
      id = R.id.status_bar_space;
      View statusBarSpace = ViewFinder.findChildViewById(id, rootView);
      if (statusBarSpace == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout.
      return new IncludeRankingHeaderBinding((ConstraintLayout) rootView, statusBarSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
