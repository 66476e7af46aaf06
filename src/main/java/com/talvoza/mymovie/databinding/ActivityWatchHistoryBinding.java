/*
 * Wraps the watch history screen's layout so its views can be used through typed fields instead of
 * repeated lookups. Callers get an instance from inflate, which builds the layout and hands its
 * root to bind, or they call bind directly on a view tree they already have. bind looks up each
 * required id in a fixed order and wraps the two included sub-layouts in their own binding
 * classes. Only then does it build the object, so every field is set once an instance exists. The
 * first id found missing ends the lookups and is reported by resource name in a
 * NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class ActivityWatchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LayoutErrorBinding errorInclude;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView historyRecyclerView;

  /**
   * Like errorInclude, this is a binding object for an included sub-layout rather than a raw view.
   */
  @NonNull
  public final LayoutLoadingBinding loadingInclude;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSummary;

  private ActivityWatchHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout emptyView, @NonNull LayoutErrorBinding errorInclude,
      @NonNull LinearLayout header, @NonNull RecyclerView historyRecyclerView,
      @NonNull LayoutLoadingBinding loadingInclude, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.errorInclude = errorInclude;
    this.header = header;
    this.historyRecyclerView = historyRecyclerView;
    this.loadingInclude = loadingInclude;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a container and stays
    // detached; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand just below; passing parent
    // still lets the inflater build layout params for that parent type. attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_watch_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null result leaves this block early with id still set to the failing lookup, skipping
    // the constructor and falling through to the throw below.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewFinder.findChildViewById(R.id.btnBack, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = (LinearLayout) ViewFinder.findChildViewById(R.id.emptyView, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.error_include;
      View errorInclude = ViewFinder.findChildViewById(R.id.error_include, rootView);
      if (errorInclude == null) {
        break missingId;
      }
      // The included view is bound right after it is found, so anything its own bind raises
      // happens before header and the later ids are checked.
      LayoutErrorBinding binding_errorInclude = LayoutErrorBinding.bind(errorInclude);

      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewFinder.findChildViewById(R.id.header, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.historyRecyclerView, rootView);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading_include;
      View loadingInclude = ViewFinder.findChildViewById(R.id.loading_include, rootView);
      if (loadingInclude == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingInclude = LayoutLoadingBinding.bind(loadingInclude);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.swipeRefreshLayout, rootView);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = (TextView) ViewFinder.findChildViewById(R.id.tvSummary, rootView);
      if (tvSummary == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException if
      // the passed view is not a ConstraintLayout.
      return new ActivityWatchHistoryBinding((ConstraintLayout) rootView, btnBack, emptyView,
          binding_errorInclude, header, historyRecyclerView, binding_loadingInclude,
          swipeRefreshLayout, tvSummary);
    }
    // getResourceName gives the full package:type/entry name. For example, if btnBack is found but
    // emptyView is not, id still holds R.id.emptyView and the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
