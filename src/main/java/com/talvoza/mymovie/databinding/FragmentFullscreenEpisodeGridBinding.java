/*
 * Binds the fragment_fullscreen_episode_grid layout, whose root is a RecyclerView; with no
 * children to look up, bind only checks and casts the root, so episodeGridRecyclerView and getRoot
 * return the same instance.
 */
package com.talvoza.mymovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class FragmentFullscreenEpisodeGridBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView episodeGridRecyclerView;

  private FragmentFullscreenEpisodeGridBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView episodeGridRecyclerView) {
    this.rootView = rootView;
    this.episodeGridRecyclerView = episodeGridRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullscreenEpisodeGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated RecyclerView gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullscreenEpisodeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, addView on the supplied parent does
    // the attaching, so parent must not be null then.
    View root = inflater.inflate(R.layout.fragment_fullscreen_episode_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullscreenEpisodeGridBinding bind(@NonNull View rootView) {
    // Rejects null up front, since the casts below would pass null through unchanged.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView episodeGridRecyclerView = (RecyclerView) rootView;

    return new FragmentFullscreenEpisodeGridBinding((RecyclerView) rootView,
        episodeGridRecyclerView);
  }
}
