/*
 * Gives typed access to the five views of the dialog_fullscreen_episode_selector layout under a
 * FrameLayout root. inflate creates the view tree, optionally adds it to a parent, and hands the
 * root to bind. bind resolves close_button, content_container, episode_tab_layout,
 * episode_view_pager and mask_view in that order and fails on the first one it cannot find.
 * Callers then reach the views through the public final fields and the root through getRoot.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talvoza.mymovie.R;

public final class DialogFullscreenEpisodeSelectorBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TabLayout episodeTabLayout;

  @NonNull
  public final ViewPager2 episodeViewPager;

  /**
   * Kept as a plain View, so bind stores whatever view carries mask_view without a type cast.
   */
  @NonNull
  public final View maskView;

  private DialogFullscreenEpisodeSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout contentContainer,
      @NonNull TabLayout episodeTabLayout, @NonNull ViewPager2 episodeViewPager,
      @NonNull View maskView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentContainer = contentContainer;
    this.episodeTabLayout = episodeTabLayout;
    this.episodeViewPager = episodeViewPager;
    this.maskView = maskView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullscreenEpisodeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullscreenEpisodeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply layout params, while
    // attachToParent decides whether addView runs.
    View root = inflater.inflate(R.layout.dialog_fullscreen_episode_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullscreenEpisodeSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.episode_tab_layout;
      // TabLayout and ViewPager2 come from the Material and AndroidX libraries; a view of another
      // class under these ids throws ClassCastException here rather than taking the missing-view
      // path.
      TabLayout episodeTabLayout = (TabLayout) ViewFinder.findChildViewById(id, rootView);
      if (episodeTabLayout == null) {
        break missingId;
      }

      id = R.id.episode_view_pager;
      ViewPager2 episodeViewPager = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
      if (episodeViewPager == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewFinder.findChildViewById(id, rootView);
      if (maskView == null) {
        break missingId;
      }

      return new DialogFullscreenEpisodeSelectorBinding((FrameLayout) rootView, closeButton,
          contentContainer, episodeTabLayout, episodeViewPager, maskView);
    }
    // id still holds the last id tried, so the message names the missing view. For example, it
    // names episode_tab_layout when the close button and content container were found but the tab
    // layout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
