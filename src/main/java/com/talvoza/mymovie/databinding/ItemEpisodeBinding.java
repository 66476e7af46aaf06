/*
 * Binds the item_episode layout, a CardView root holding a MaterialButton and a TextView. bind
 * finds both children by ID and builds the binding, or throws a NullPointerException naming the
 * first absent ID.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.talvoza.mymovie.R;

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as MaterialButton, so the lookup cast fails if the view under that ID is a plain Button.
   */
  @NonNull
  public final MaterialButton episodeButton;

  @NonNull
  public final TextView vipBadge;

  private ItemEpisodeBinding(@NonNull CardView rootView, @NonNull MaterialButton episodeButton,
      @NonNull TextView vipBadge) {
    this.rootView = rootView;
    this.episodeButton = episodeButton;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // episode_button is checked before vip_badge, so if both are missing, the message names
    // episode_button.
    missingId: {
      id = R.id.episode_button;
      MaterialButton episodeButton = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
      if (episodeButton == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      TextView vipBadge = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (vipBadge == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView.
      return new ItemEpisodeBinding((CardView) rootView, episodeButton, vipBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
