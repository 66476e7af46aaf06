/*
 * Gives typed access to the views of the my-requests screen layout, R.layout.activity_my_requests.
 * The inflate overloads create the view tree and delegate to bind. bind walks ten required
 * children in a fixed order and stops at the first one the lookup cannot find. That id's resource
 * name is reported in a NullPointerException. The shared error and loading includes come back as
 * nested bindings, and all fields are final and set once by the private constructor.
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

import com.talvoza.mymovie.R;

public final class ActivityMyRequestsBinding {
  /**
   * This is the layout root. It is kept private, and getRoot returns it typed as ConstraintLayout,
   * so callers can pass it where a content view is needed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCreate;

  @NonNull
  public final TextView btnEmptyCreate;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LayoutErrorBinding errorInclude;

  @NonNull
  public final LinearLayout header;

  /**
   * This is the included loading layout wrapped by LayoutLoadingBinding, so its inner views are
   * reached through that object.
   */
  @NonNull
  public final LayoutLoadingBinding loadingInclude;

  /**
   * This is the list of requests. Its adapter and layout manager are not set here and must be
   * supplied by the caller.
   */
  @NonNull
  public final RecyclerView requestRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSummary;

  private ActivityMyRequestsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCreate, @NonNull TextView btnEmptyCreate,
      @NonNull LinearLayout emptyView, @NonNull LayoutErrorBinding errorInclude,
      @NonNull LinearLayout header, @NonNull LayoutLoadingBinding loadingInclude,
      @NonNull RecyclerView requestRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCreate = btnCreate;
    this.btnEmptyCreate = btnEmptyCreate;
    this.emptyView = emptyView;
    this.errorInclude = errorInclude;
    this.header = header;
    this.loadingInclude = loadingInclude;
    this.requestRecyclerView = requestRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSummary = tvSummary;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and no attaching, so the returned root has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root itself, not the parent. The root
    // still gets layout params from the parent when one is given, and attaching is left to the
    // branch below.
    View root = inflater.inflate(R.layout.activity_my_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyRequestsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // If several children are missing, only the first in this order is reported. With both
      // btnCreate and tvSummary gone, the message names btnCreate.
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewFinder.findChildView(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCreate;
      ImageView btnCreate = (ImageView) ViewFinder.findChildView(id, rootView);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btnEmptyCreate;
      TextView btnEmptyCreate = (TextView) ViewFinder.findChildView(id, rootView);
      if (btnEmptyCreate == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorInclude;
      View errorInclude = ViewFinder.findChildView(id, rootView);
      if (errorInclude == null) {
        break missingId;
      }
      // The nested binding is built from the include's root only once that root is known to be
      // non-null.
      LayoutErrorBinding binding_errorInclude = LayoutErrorBinding.bind(errorInclude);

      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingInclude;
      View loadingInclude = ViewFinder.findChildView(id, rootView);
      if (loadingInclude == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingInclude = LayoutLoadingBinding.bind(loadingInclude);

      id = R.id.requestRecyclerView;
      RecyclerView requestRecyclerView = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (requestRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildView(id, rootView);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvSummary == null) {
        break missingId;
      }

      // After all ten checks pass, this casts the root to ConstraintLayout. If the root is any
      // other type, ClassCastException is thrown here instead of the missing-view error.
      return new ActivityMyRequestsBinding((ConstraintLayout) rootView, btnBack, btnCreate,
          btnEmptyCreate, emptyView, binding_errorInclude, header, binding_loadingInclude,
          requestRecyclerView, swipeRefreshLayout, tvSummary);
    }
    // The id still holds the value that failed, so the resource name identifies the missing view
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
