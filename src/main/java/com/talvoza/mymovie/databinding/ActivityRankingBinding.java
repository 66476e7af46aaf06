/*
 * Holds typed references to the views of the activity_ranking layout so callers skip repeated id
 * lookups. An instance comes either from inflate, which inflates the layout and hands its root to
 * bind, or from calling bind on a root that is already inflated. bind looks up each required view
 * under that root in a fixed order and wraps the included error, loading and podium layouts in
 * their own binding types. It stops at the first missing id with a NullPointerException naming
 * that id.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talvoza.mymovie.R;

public final class ActivityRankingBinding implements ViewBinding {
  /**
   * Same object as the public main field; both come from the root passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * A binding for the included error layout rather than a plain View, so its inner views are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutErrorBinding errorInclude;

  @NonNull
  public final LayoutLoadingBinding loadingInclude;

  /**
   * Points to the root view itself, not a child: bind assigns it from rootView without any id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final LayoutRankingPodiumBinding rankingPodium;

  @NonNull
  public final RecyclerView rankingRecyclerView;

  @NonNull
  public final TextView richFooter;

  @NonNull
  public final LayoutRichPodiumBinding richPodium;

  @NonNull
  public final RecyclerView richRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null when it
   * is stored.
   */
  private ActivityRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull LayoutErrorBinding errorInclude,
      @NonNull LayoutLoadingBinding loadingInclude, @NonNull ConstraintLayout main,
      @NonNull LayoutRankingPodiumBinding rankingPodium, @NonNull RecyclerView rankingRecyclerView,
      @NonNull TextView richFooter, @NonNull LayoutRichPodiumBinding richPodium,
      @NonNull RecyclerView richRecyclerView, @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.errorInclude = errorInclude;
    this.loadingInclude = loadingInclude;
    this.main = main;
    this.rankingPodium = rankingPodium;
    this.rankingRecyclerView = rankingRecyclerView;
    this.richFooter = richFooter;
    this.richPodium = richPodium;
    this.richRecyclerView = richRecyclerView;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and is left
   * detached for the caller to place.
   */
  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build LayoutParams
    // and returns the layout's own root; with true it would return parent, and bind would search
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_ranking, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call, and
    // leaves id holding the id that failed. The remaining lookups are not attempted, so only the
    // first missing view in this order is reported. For example, with error_include and tab_layout
    // both absent, the message names error_include.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation =
          (BottomNavigationView) ViewFinder.findChildViewById(id, rootView);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.error_include;
      View errorInclude = ViewFinder.findChildViewById(id, rootView);
      if (errorInclude == null) {
        break missingId;
      }
      LayoutErrorBinding binding_errorInclude = LayoutErrorBinding.bind(errorInclude);

      id = R.id.loading_include;
      View loadingInclude = ViewFinder.findChildViewById(id, rootView);
      if (loadingInclude == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_loadingInclude = LayoutLoadingBinding.bind(loadingInclude);

      // The root is cast here, after the first three lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only if bottom_navigation, error_include and
      // loading_include were all found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.ranking_podium;
      View rankingPodium = ViewFinder.findChildViewById(id, rootView);
      if (rankingPodium == null) {
        break missingId;
      }
      LayoutRankingPodiumBinding binding_rankingPodium = LayoutRankingPodiumBinding.bind(rankingPodium);

      id = R.id.ranking_recycler_view;
      RecyclerView rankingRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rankingRecyclerView == null) {
        break missingId;
      }

      id = R.id.rich_footer;
      TextView richFooter = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (richFooter == null) {
        break missingId;
      }

      id = R.id.rich_podium;
      View richPodium = ViewFinder.findChildViewById(id, rootView);
      if (richPodium == null) {
        break missingId;
      }
      LayoutRichPodiumBinding binding_richPodium = LayoutRichPodiumBinding.bind(richPodium);

      id = R.id.rich_recycler_view;
      RecyclerView richRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (richRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout =
          (SwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot and main return the same
      // object.
      return new ActivityRankingBinding((ConstraintLayout) rootView, bottomNavigation,
          binding_errorInclude, binding_loadingInclude, main, binding_rankingPodium,
          rankingRecyclerView, richFooter, binding_richPodium, richRecyclerView, scrollView,
          swipeRefreshLayout, tabLayout);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
