/*
 * Collects the thirteen required child views of a layout whose root is a MaterialCardView: six
 * ImageViews, two Guidelines and five TextViews. inflate inflates the layout, without attaching it
 * by default, and hands the root to bind. bind looks up btn_more, cover1 to cover4,
 * cover_placeholder, mid_x and mid_y, then the five text views, in that order. It throws a
 * NullPointerException for the first view it cannot find, so a caller gets either a fully
 * populated binding or none.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.talvoza.mymovie.R;

public final class ItemMyPlaylistBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final ImageView cover1;

  @NonNull
  public final ImageView cover2;

  @NonNull
  public final ImageView cover3;

  @NonNull
  public final ImageView cover4;

  @NonNull
  public final ImageView coverPlaceholder;

  @NonNull
  public final Guideline midX;

  @NonNull
  public final Guideline midY;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVisibility;

  /**
   * Private, so instances come only from bind, which has already found every argument. All fields
   * are final and are set once here.
   */
  private ItemMyPlaylistBinding(@NonNull MaterialCardView rootView, @NonNull ImageView btnMore,
      @NonNull ImageView cover1, @NonNull ImageView cover2, @NonNull ImageView cover3,
      @NonNull ImageView cover4, @NonNull ImageView coverPlaceholder, @NonNull Guideline midX,
      @NonNull Guideline midY, @NonNull TextView tvCount, @NonNull TextView tvDescription,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvVisibility) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.cover1 = cover1;
    this.cover2 = cover2;
    this.cover3 = cover3;
    this.cover4 = cover4;
    this.coverPlaceholder = coverPlaceholder;
    this.midX = midX;
    this.midY = midY;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvVisibility = tvVisibility;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers without a container; the root it returns has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build the root's layout
    // params from it. With a null parent, the root's layout_* attributes from XML are ignored.
    View root = inflater.inflate(2131558505, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // With thirteen lookups in sequence, a missing cover3 stops the block after four lookups and
    // the message names cover3, even if later views such as tv_title are also missing.
    missingId: {
      id = R.id.btn_more;
      ImageView btnMore = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.cover1;
      ImageView cover1 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (cover1 == null) {
        break missingId;
      }

      id = R.id.cover2;
      ImageView cover2 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (cover2 == null) {
        break missingId;
      }

      id = R.id.cover3;
      ImageView cover3 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (cover3 == null) {
        break missingId;
      }

      id = R.id.cover4;
      ImageView cover4 = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (cover4 == null) {
        break missingId;
      }

      // The placeholder ImageView is required alongside the four cover views, so the layout must
      // declare all five image views for bind to succeed.
      id = R.id.cover_placeholder;
      ImageView coverPlaceholder = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (coverPlaceholder == null) {
        break missingId;
      }

      // mid_x and mid_y are cast to Guideline like the other children are cast to their types; a
      // view with one of these IDs but another type throws ClassCastException here.
      id = R.id.mid_x;
      Guideline midX = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (midX == null) {
        break missingId;
      }

      id = R.id.mid_y;
      Guideline midY = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (midY == null) {
        break missingId;
      }

      // The five TextViews are looked up in alphabetical ID order: tv_count, tv_description,
      // tv_time, tv_title, tv_visibility.
      id = R.id.tv_count;
      TextView tvCount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_visibility;
      TextView tvVisibility = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvVisibility == null) {
        break missingId;
      }

      // The constructor takes its views in the same order they were looked up, so this argument
      // list mirrors the sequence above.
      return new ItemMyPlaylistBinding((MaterialCardView) rootView, btnMore, cover1, cover2, cover3,
          cover4, coverPlaceholder, midX, midY, tvCount, tvDescription, tvTime, tvTitle,
          tvVisibility);
    }
    // id still holds the ID of the failed lookup here, e.g. R.id.tv_time if the first ten views
    // were found and tv_time was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
