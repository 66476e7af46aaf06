/*
 * Wraps the fragment_episode_grid layout, whose root view is itself the RecyclerView, so no child
 * lookup is needed and the field and getRoot refer to the same object.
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

public final class FragmentEpisodeGridBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView episodeGridRecyclerView;

  private FragmentEpisodeGridBinding(@NonNull RecyclerView rootView,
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
  public static FragmentEpisodeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpisodeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only contributes layout params here; attachment happens through
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_episode_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpisodeGridBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a null root would silently become both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView episodeGridRecyclerView = (RecyclerView) rootView;

    return new FragmentEpisodeGridBinding((RecyclerView) rootView, episodeGridRecyclerView);
  }
}
