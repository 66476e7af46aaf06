/*
 * Gives typed access to a FrameLayout-rooted layout with an episodeText and a vipBadge TextView.
 * Instances come from bind, either directly on an existing root or through inflate, which inflates
 * the layout first. Both children are required, and the first one absent in lookup order is named
 * in the thrown NullPointerException.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class ItemFullscreenEpisodeGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView episodeText;

  @NonNull
  public final TextView vipBadge;

  private ItemFullscreenEpisodeGridBinding(@NonNull FrameLayout rootView,
      @NonNull TextView episodeText, @NonNull TextView vipBadge) {
    this.rootView = rootView;
    this.episodeText = episodeText;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullscreenEpisodeGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the resulting root is detached and has no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullscreenEpisodeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558502, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullscreenEpisodeGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // episodeText is checked before vipBadge, so when both are absent the error message names
      // episodeText.
      id = R.id.episodeText;
      TextView episodeText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (episodeText == null) {
        break missingId;
      }

      id = R.id.vipBadge;
      TextView vipBadge = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (vipBadge == null) {
        break missingId;
      }

      // Only reached after both lookups succeeded. The root must be a FrameLayout or the cast
      // throws ClassCastException.
      return new ItemFullscreenEpisodeGridBinding((FrameLayout) rootView, episodeText, vipBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
