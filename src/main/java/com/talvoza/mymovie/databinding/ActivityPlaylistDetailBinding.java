/*
 * Binds the views of the playlist-detail layout, R.layout.activity_playlist_detail, to typed final
 * fields. inflate creates the tree and passes its root to bind, which looks up nine required
 * children by id in a fixed order. The first child not found ends the lookup, and its resource
 * name goes into a NullPointerException. The error and loading includes are each wrapped in their
 * own binding. Unlike the list screens, emptyView here is a plain TextView rather than a layout.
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

public final class ActivityPlaylistDetailBinding {
  /**
   * This is the root view. It stays private behind getRoot, which returns it as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Here the empty state is a single TextView, and bind casts it as one. A layout with a different
   * view type under this id fails with ClassCastException.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LayoutErrorBinding errorInclude;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LayoutLoadingBinding loadingInclude;

  @NonNull
  public final RecyclerView movieRecyclerView;

  /**
   * This holds the playlist's description text. Both text fields are required, so bind fails if
   * either id is absent from the layout.
   */
  @NonNull
  public final TextView playlistDetailDescription;

  @NonNull
  public final TextView playlistDetailTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityPlaylistDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView emptyView,
      @NonNull LayoutErrorBinding errorInclude, @NonNull LinearLayout header,
      @NonNull LayoutLoadingBinding loadingInclude, @NonNull RecyclerView movieRecyclerView,
      @NonNull TextView playlistDetailDescription, @NonNull TextView playlistDetailTitle,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.emptyView = emptyView;
    this.errorInclude = errorInclude;
    this.header = header;
    this.loadingInclude = loadingInclude;
    this.movieRecyclerView = movieRecyclerView;
    this.playlistDetailDescription = playlistDetailDescription;
    this.playlistDetailTitle = playlistDetailTitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and false, so the root is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so inflate returns the layout root, not the parent. The parent,
    // when given, only supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Because id is updated before every lookup, the break target always sees the id of the view
      // that failed. If btnBack and emptyView are both absent, btnBack is reported.
      id = R.id.btnBack;
      ImageView btnBack = (ImageView) ViewFinder.findChildView(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = (TextView) ViewFinder.findChildView(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorInclude;
      View errorInclude = ViewFinder.findChildView(id, rootView);
      if (errorInclude == null) {
        break missingId;
      }
      // LayoutErrorBinding.bind is reached only after the include root passed the null check.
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

      id = R.id.movieRecyclerView;
      RecyclerView movieRecyclerView = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (movieRecyclerView == null) {
        break missingId;
      }

      id = R.id.playlistDetailDescription;
      TextView playlistDetailDescription = (TextView) ViewFinder.findChildView(id, rootView);
      if (playlistDetailDescription == null) {
        break missingId;
      }

      id = R.id.playlistDetailTitle;
      TextView playlistDetailTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (playlistDetailTitle == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildView(id, rootView);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // This line runs only when all nine views were found. The cast fixes the root type as
      // ConstraintLayout and throws ClassCastException for any other root.
      return new ActivityPlaylistDetailBinding((ConstraintLayout) rootView, btnBack, emptyView,
          binding_errorInclude, header, binding_loadingInclude, movieRecyclerView,
          playlistDetailDescription, playlistDetailTitle, swipeRefreshLayout);
    }
    // The label block was left by a break, so id names the missing child, and getResourceName
    // renders it as a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
