/*
 * Holds typed references to the views of the activity_main layout: a scrolling home area with two
 * ad slots, a carousel, a recommended list and a container of movie sections, plus tabs, bottom
 * navigation, a search bar, pull-to-refresh, and loading and error includes. inflate creates the
 * layout and hands the root to bind, or callers pass an existing root to bind directly. bind
 * resolves ids in a fixed order and wraps each of the six included layouts in its own binding. It
 * throws on the first missing id, so a returned instance has no null fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talvoza.mymovie.R;

public final class ActivityMainBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * adBottom and adTop share the LayoutHomeAdSlotBinding type, but each is a separate instance
   * bound to its own included root, so their inner views stay apart.
   */
  @NonNull
  public final LayoutHomeAdSlotBinding adBottom;

  @NonNull
  public final LayoutHomeAdSlotBinding adTop;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final IncludeCarouselBannerBinding carouselBanner;

  @NonNull
  public final LayoutErrorBinding errorInclude;

  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final LayoutLoadingBinding loadingInclude;

  @NonNull
  public final TextView movieListTitle;

  @NonNull
  public final LinearLayout movieSectionsContainer;

  @NonNull
  public final RecyclerView recommendedRecyclerView;

  @NonNull
  public final LinearLayout recommendedSection;

  /**
   * Typed as IncludeSearchBarBinding, so the search bar's inner views are reached through this
   * wrapper rather than as direct fields here.
   */
  @NonNull
  public final IncludeSearchBarBinding searchCardView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Private, so instances come only from bind, which supplies all fifteen references after
   * checking each for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHomeAdSlotBinding adBottom, @NonNull LayoutHomeAdSlotBinding adTop,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull IncludeCarouselBannerBinding carouselBanner, @NonNull LayoutErrorBinding errorInclude,
      @NonNull NestedScrollView homeScrollView, @NonNull LayoutLoadingBinding loadingInclude,
      @NonNull TextView movieListTitle, @NonNull LinearLayout movieSectionsContainer,
      @NonNull RecyclerView recommendedRecyclerView, @NonNull LinearLayout recommendedSection,
      @NonNull IncludeSearchBarBinding searchCardView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.adBottom = adBottom;
    this.adTop = adTop;
    this.bottomNavigation = bottomNavigation;
    this.carouselBanner = carouselBanner;
    this.errorInclude = errorInclude;
    this.homeScrollView = homeScrollView;
    this.loadingInclude = loadingInclude;
    this.movieListTitle = movieListTitle;
    this.movieSectionsContainer = movieSectionsContainer;
    this.recommendedRecyclerView = recommendedRecyclerView;
    this.recommendedSection = recommendedSection;
    this.searchCardView = searchCardView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
  }

  /**
   * Returns the typed root as a plain View; getRootLayout yields the same object.
   */
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root and not the parent.
    // When attachToParent is true, parent must be non-null for the manual addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Two paths reach the throw below: an explicit break after a null child view, or leaving a
    // nested if when an included layout is missing. In both cases id still names the lookup that
    // failed.
    missingId: {
      id = R.id.adBottom;
      // Include lookups yield a plain View and nest the rest of the method inside their if, so a
      // missing include skips straight past the return.
      View adBottom = ViewFinder.findChildViewById(id, rootView);
      if (adBottom != null) {
        LayoutHomeAdSlotBinding binding_adBottom = LayoutHomeAdSlotBinding.bind(adBottom);
        // adTop is resolved after adBottom, so if both are missing the error names adBottom.
        id = R.id.adTop;
        View adTop = ViewFinder.findChildViewById(id, rootView);
        if (adTop != null) {
          LayoutHomeAdSlotBinding binding_adTop = LayoutHomeAdSlotBinding.bind(adTop);
          id = R.id.bottomNavigation;
          BottomNavigationView bottomNavigation = (BottomNavigationView) ViewFinder.findChildViewById(id, rootView);
          if (bottomNavigation == null) {
            break missingId;
          }

          id = R.id.carouselBanner;
          View carouselBanner = ViewFinder.findChildViewById(id, rootView);
          if (carouselBanner != null) {
            IncludeCarouselBannerBinding binding_carouselBanner = IncludeCarouselBannerBinding.bind(carouselBanner);
            id = R.id.errorInclude;
            View errorInclude = ViewFinder.findChildViewById(id, rootView);
            if (errorInclude != null) {
              LayoutErrorBinding binding_errorInclude = LayoutErrorBinding.bind(errorInclude);
              id = R.id.homeScrollView;
              // homeScrollView is an ordinary child, so a null result leaves with an explicit
              // break, unlike the include lookups around it.
              NestedScrollView homeScrollView = (NestedScrollView) ViewFinder.findChildViewById(id, rootView);
              if (homeScrollView == null) {
                break missingId;
              }

              id = R.id.loadingInclude;
              View loadingInclude = ViewFinder.findChildViewById(id, rootView);
              if (loadingInclude != null) {
                // Each included binding is created as soon as its root is found, before later
                // lookups; if a later id is missing, the exception discards these wrappers.
                LayoutLoadingBinding binding_loadingInclude = LayoutLoadingBinding.bind(loadingInclude);
                id = R.id.movieListTitle;
                TextView movieListTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
                if (movieListTitle == null) {
                  break missingId;
                }

                id = R.id.movieSectionsContainer;
                LinearLayout movieSectionsContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
                if (movieSectionsContainer == null) {
                  break missingId;
                }

                id = R.id.recommendedRecyclerView;
                RecyclerView recommendedRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
                if (recommendedRecyclerView == null) {
                  break missingId;
                }

                id = R.id.recommendedSection;
                LinearLayout recommendedSection = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
                if (recommendedSection == null) {
                  break missingId;
                }

                id = R.id.searchCardView;
                // Fetched as a plain View and wrapped as a search bar binding, so the id names the
                // include, not a specific view class.
                View searchCardView = ViewFinder.findChildViewById(id, rootView);
                if (searchCardView != null) {
                  IncludeSearchBarBinding binding_searchCardView = IncludeSearchBarBinding.bind(searchCardView);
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

                  // The root is cast to ConstraintLayout only here, after every lookup has
                  // succeeded; a root of another type throws ClassCastException at this point.
                  return new ActivityMainBinding((ConstraintLayout) rootView, binding_adBottom,
                      binding_adTop, bottomNavigation, binding_carouselBanner, binding_errorInclude,
                      homeScrollView, binding_loadingInclude, movieListTitle, movieSectionsContainer,
                      recommendedRecyclerView, recommendedSection, binding_searchCardView,
                      swipeRefreshLayout, tabLayout);
                }
              }
            }
          }
        }
      }
    }
    // Example: with carouselBanner absent, its if is skipped, control leaves the block with id
    // still R.id.carouselBanner, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
