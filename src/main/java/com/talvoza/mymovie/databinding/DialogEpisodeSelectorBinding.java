/*
 * Binds the episode selector dialog's layout, with a close control, a tab strip and a paged view,
 * as typed fields. inflate builds the layout and hands its root to bind. bind checks the three ids
 * in order and throws a NullPointerException naming the first one missing, so an instance always
 * has all three.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talvoza.mymovie.R;

public final class DialogEpisodeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TabLayout episodeTabLayout;

  /**
   * bind casts to the exact TabLayout and ViewPager2 types, so the layout must use these classes
   * or subclasses of them.
   */
  @NonNull
  public final ViewPager2 episodeViewPager;

  private DialogEpisodeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull TabLayout episodeTabLayout,
      @NonNull ViewPager2 episodeViewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.episodeTabLayout = episodeTabLayout;
    this.episodeViewPager = episodeViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEpisodeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEpisodeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the view is added below only on request, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_episode_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEpisodeSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup breaks out with id set. If closeButton exists but episodeTabLayout does not,
    // the message names episodeTabLayout and the pager is never looked up.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = (ImageView) ViewFinder.findChildViewById(R.id.closeButton, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.episodeTabLayout;
      TabLayout episodeTabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.episodeTabLayout, rootView);
      if (episodeTabLayout == null) {
        break missingId;
      }

      id = R.id.episodeViewPager;
      ViewPager2 episodeViewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.episodeViewPager, rootView);
      if (episodeViewPager == null) {
        break missingId;
      }

      // All three views were found; the root cast requires a LinearLayout.
      return new DialogEpisodeSelectorBinding((LinearLayout) rootView, closeButton, episodeTabLayout,
          episodeViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
