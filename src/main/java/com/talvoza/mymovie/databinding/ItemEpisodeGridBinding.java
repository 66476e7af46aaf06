/*
 * Binds a layout whose root is a FrameLayout holding two TextViews, episodeText and vipBadge, to
 * typed fields. Both inflate overloads inflate the layout and then pass its root to bind. bind
 * looks up each child by ID and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemEpisodeGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView episodeText;

  @NonNull
  public final TextView vipBadge;

  private ItemEpisodeGridBinding(@NonNull FrameLayout rootView, @NonNull TextView episodeText,
      @NonNull TextView vipBadge) {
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
  public static ItemEpisodeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value instead of the parent. The child
    // is added only when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(2131558500, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeGridBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still set to the ID just tried,
    // so the exception after the block names that view. A successful run returns from inside the
    // block and never reaches the throw.
    missingId: {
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

      // The cast assumes the root passed in is a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemEpisodeGridBinding((FrameLayout) rootView, episodeText, vipBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
