/*
 * Wraps the views of the activity_chase_drama layout in typed fields, so callers can reach each
 * required view without repeated lookups. Callers either use inflate, which builds the layout and
 * hands the new root to bind, or pass a root they have already inflated straight to bind. bind
 * finds each required child by id and wraps the four included layouts in their own binding
 * objects. It throws if any lookup comes back null, so a returned instance has every field filled.
 * The object holds only view references and keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.talvoza.mymovie.R;

public final class ActivityChaseDramaBinding {
  /**
   * The inflated layout root, kept private and exposed through getRoot and getRootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeBottomNavigationBinding bottomNavInclude;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LayoutErrorBinding errorInclude;

  @NonNull
  public final LayoutLoadingBinding loadingInclude;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root itself rather
   * than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView playlistRecyclerView;

  @NonNull
  public final IncludeSearchBarBinding searchBarInclude;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityChaseDramaBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBottomNavigationBinding bottomNavInclude, @NonNull TextView emptyView,
      @NonNull LayoutErrorBinding errorInclude, @NonNull LayoutLoadingBinding loadingInclude,
      @NonNull ConstraintLayout main, @NonNull RecyclerView playlistRecyclerView,
      @NonNull IncludeSearchBarBinding searchBarInclude,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bottomNavInclude = bottomNavInclude;
    this.emptyView = emptyView;
    this.errorInclude = errorInclude;
    this.loadingInclude = loadingInclude;
    this.main = main;
    this.playlistRecyclerView = playlistRecyclerView;
    this.searchBarInclude = searchBarInclude;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
  }

  /**
   * Returns the root as a plain View by delegating to getRootLayout, so both getters always give
   * the same object.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller is left to place the returned root.
   */
  @NonNull
  public static ActivityChaseDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChaseDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's own root rather than
    // the parent; attaching is then done by hand, and bind runs on the correct view.
    View root = inflater.inflate(R.layout.activity_chase_drama, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChaseDramaBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so whichever lookup fails leaves its id here for the
    // error message.
    int id;
    // An explicit break, or falling out of a nested if when an include is null, both land on the
    // throw below; only a complete set of views reaches the return.
    missingId: {
      id = R.id.bottomNavInclude;
      View bottomNavInclude = ViewFinder.findChildViewById(id, rootView);
      if (bottomNavInclude != null) {
        // Included layouts are fetched as plain Views and then passed to their own binding's bind,
        // which builds the nested wrapper.
        IncludeBottomNavigationBinding binding_bottomNavInclude = IncludeBottomNavigationBinding.bind(bottomNavInclude);
        id = R.id.emptyView;
        TextView emptyView = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (emptyView == null) {
          break missingId;
        }

        id = R.id.errorInclude;
        View errorInclude = ViewFinder.findChildViewById(id, rootView);
        if (errorInclude != null) {
          LayoutErrorBinding binding_errorInclude = LayoutErrorBinding.bind(errorInclude);
          id = R.id.loadingInclude;
          View loadingInclude = ViewFinder.findChildViewById(id, rootView);
          if (loadingInclude != null) {
            LayoutLoadingBinding binding_loadingInclude = LayoutLoadingBinding.bind(loadingInclude);
            // main is the root itself cast to ConstraintLayout; a root of another type throws
            // ClassCastException here, before the remaining lookups run.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.playlistRecyclerView;
            RecyclerView playlistRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (playlistRecyclerView == null) {
              break missingId;
            }

            id = R.id.searchBarInclude;
            View searchBarInclude = ViewFinder.findChildViewById(id, rootView);
            if (searchBarInclude != null) {
              IncludeSearchBarBinding binding_searchBarInclude = IncludeSearchBarBinding.bind(searchBarInclude);
              id = R.id.swipeRefreshLayout;
              SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildViewById(id, rootView);
              if (swipeRefreshLayout == null) {
                break missingId;
              }

              id = R.id.tabLayout;
              TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(id, rootView);
              if (tabLayout == null) {
                break missingId;
              }

              return new ActivityChaseDramaBinding((ConstraintLayout) rootView,
                  binding_bottomNavInclude, emptyView, binding_errorInclude,
                  binding_loadingInclude, main, playlistRecyclerView, binding_searchBarInclude,
                  swipeRefreshLayout, tabLayout);
            }
          }
        }
      }
    }
    // Turns the failed numeric id into its resource name, in package:id/name form (for example one
    // ending in id/tabLayout), so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
