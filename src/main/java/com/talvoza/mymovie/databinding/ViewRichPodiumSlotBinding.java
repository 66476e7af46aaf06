/*
 * Binds the view_rich_podium_slot tree: a LinearLayout root with an avatar group (image, letter,
 * ring) and five TextViews. It works as a standalone binding through its inflate overloads and as
 * the nested slot binding that LayoutRichPodiumBinding.bind builds from each slot view it finds.
 * bind resolves the eight child ids in a fixed order and either builds the binding or throws
 * naming the first absent id.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvoza.mymovie.R;

/**
 * The fields mirror the eight lookups in bind. They are final and set only in the private
 * constructor, so they cannot be swapped after binding.
 */
public final class ViewRichPodiumSlotBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView avatarLetter;

  @NonNull
  public final FrameLayout avatarRing;

  @NonNull
  public final TextView rankBadge;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvVip;

  private ViewRichPodiumSlotBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImage, @NonNull TextView avatarLetter,
      @NonNull FrameLayout avatarRing, @NonNull TextView rankBadge, @NonNull TextView tvCoin,
      @NonNull TextView tvName, @NonNull TextView tvRegister, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarLetter = avatarLetter;
    this.avatarRing = avatarRing;
    this.rankBadge = rankBadge;
    this.tvCoin = tvCoin;
    this.tvName = tvName;
    this.tvRegister = tvRegister;
    this.tvVip = tvVip;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRichPodiumSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRichPodiumSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps inflation from adding the root. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_rich_podium_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRichPodiumSlotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // When this bind is called from LayoutRichPodiumBinding, a break here also propagates out of
      // that bind, so the message names an id from this layout. Example: if avatar_image,
      // avatar_letter and avatar_ring are found but rank_badge is missing, bind stops after four
      // lookups and names rank_badge.
      id = R.id.avatar_image;
      ImageView avatarImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar_letter;
      TextView avatarLetter = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (avatarLetter == null) {
        break missingId;
      }

      id = R.id.avatar_ring;
      FrameLayout avatarRing = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (avatarRing == null) {
        break missingId;
      }

      id = R.id.rank_badge;
      TextView rankBadge = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (rankBadge == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvVip == null) {
        break missingId;
      }

      return new ViewRichPodiumSlotBinding((LinearLayout) rootView, avatarImage, avatarLetter,
          avatarRing, rankBadge, tvCoin, tvName, tvRegister, tvVip);
    }
    // getResourceName converts the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
