/*
 * Holds typed references to the views of the my-playlists screen, so callers can reach them
 * without repeated id lookups. Both inflate overloads build the tree from
 * R.layout.activity_my_playlists and pass its root to bind. bind resolves each required child by
 * id and, if one is absent, fails with that id's resource name. The two included layouts are
 * wrapped in their own binding objects. The private constructor is called only from bind, so every
 * instance has all ten children present.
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

public final class ActivityMyPlaylistsBinding {
  /**
   * This is the root of the inflated layout. It is private and exposed only through getRoot, which
   * fixes its type as ConstraintLayout for callers.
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

  /**
   * This holds the included error layout as its own binding rather than a raw View, so the
   * include's children are reached through that object.
   */
  @NonNull
  public final LayoutErrorBinding errorInclude;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LayoutLoadingBinding loadingInclude;

  @NonNull
  public final RecyclerView playlistRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvSummary;

  private ActivityMyPlaylistsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCreate, @NonNull TextView btnEmptyCreate,
      @NonNull LinearLayout emptyView, @NonNull LayoutErrorBinding errorInclude,
      @NonNull LinearLayout header, @NonNull LayoutLoadingBinding loadingInclude,
      @NonNull RecyclerView playlistRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCreate = btnCreate;
    this.btnEmptyCreate = btnEmptyCreate;
    this.emptyView = emptyView;
    this.errorInclude = errorInclude;
    this.header = header;
    this.loadingInclude = loadingInclude;
    this.playlistRecyclerView = playlistRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvSummary = tvSummary;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the inflater returns the layout's own root rather
    // than the parent. The parent still supplies the root's layout params, and addView below
    // attaches the root only when asked.
    View root = inflater.inflate(R.layout.activity_my_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPlaylistsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The id is set before each lookup, so after a break it names exactly the view that was not
      // found. For example, if header and tvSummary are both absent, the error names header
      // because header is checked first.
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
      // The included layout is bound only after its root is confirmed non-null, so the missing-id
      // path covers a missing include as well.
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

      id = R.id.playlistRecyclerView;
      RecyclerView playlistRecyclerView = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (playlistRecyclerView == null) {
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

      // This line is reached only when all ten lookups succeed. The cast requires the given root
      // to be a ConstraintLayout, otherwise it throws ClassCastException.
      return new ActivityMyPlaylistsBinding((ConstraintLayout) rootView, btnBack, btnCreate,
          btnEmptyCreate, emptyView, binding_errorInclude, header, binding_loadingInclude,
          playlistRecyclerView, swipeRefreshLayout, tvSummary);
    }
    // This line is reached only through a break. The String may reuse the label's name because
    // Java keeps labels in a separate namespace. getResourceName turns the numeric id into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
