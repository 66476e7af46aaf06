/*
 * Gives typed access to the four required views of the activity_filter layout, whose root is a
 * LinearLayout. inflate creates the layout and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind fetches each view by id in a fixed order and throws on
 * the first one missing, so a constructed instance never holds a null view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoza.mymovie.R;

public final class ActivityFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final RecyclerView movieListRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  private ActivityFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout filterContainer, @NonNull RecyclerView movieListRecyclerView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.filterContainer = filterContainer;
    this.movieListRecyclerView = movieListRecyclerView;
    this.scrollView = scrollView;
  }

  /**
   * Gives the same object as getRootLayout, typed as View.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind receives the layout root. Attaching happens by
    // hand just after, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id still set to that view. For example, a missing
    // scrollView leaves id equal to R.id.scrollView for the message below.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      LinearLayout filterContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.movieListRecyclerView;
      RecyclerView movieListRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (movieListRecyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root has another
      // type.
      return new ActivityFilterBinding((LinearLayout) rootView, btnBack, filterContainer,
          movieListRecyclerView, scrollView);
    }
    // getResourceName gives the package:id/name form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
