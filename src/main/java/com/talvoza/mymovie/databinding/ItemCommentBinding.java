/*
 * Binds the item_comment layout, a LinearLayout root holding a ShapeableImageView, a nested
 * LinearLayout and five TextViews. inflate builds the tree and passes it to bind, which resolves
 * the seven children by ID in a fixed order; the constructor runs only after all seven are found,
 * and the first missing ID ends the search with a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.talvoza.mymovie.R;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as the Material ShapeableImageView, so the lookup casts to that class and fails on a
   * plain ImageView.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearLayout replyContainer;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvAvatarLetter;

  @NonNull
  public final TextView tvCommentLike;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  private ItemCommentBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivAvatar, @NonNull LinearLayout replyContainer,
      @NonNull TextView tvAuthor, @NonNull TextView tvAvatarLetter,
      @NonNull TextView tvCommentLike, @NonNull TextView tvContent, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.replyContainer = replyContainer;
    this.tvAuthor = tvAuthor;
    this.tvAvatarLetter = tvAvatarLetter;
    this.tvCommentLike = tvCommentLike;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout params written on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the addView below does it and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    // The search order is ivAvatar, replyContainer, tvAuthor, tvAvatarLetter, tvCommentLike,
    // tvContent, tvDate; since id is set before each check, a missing tvCommentLike, for instance,
    // is reported after four successful lookups, and tvContent and tvDate are never searched.
    missingId: {
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.replyContainer;
      LinearLayout replyContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvAvatarLetter;
      TextView tvAvatarLetter = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvAvatarLetter == null) {
        break missingId;
      }

      id = R.id.tvCommentLike;
      TextView tvCommentLike = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCommentLike == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      // Every local is non-null at this point; the cast requires the root to be a LinearLayout.
      return new ItemCommentBinding((LinearLayout) rootView, ivAvatar, replyContainer, tvAuthor,
          tvAvatarLetter, tvCommentLike, tvContent, tvDate);
    }
    // Only a break reaches this line, which turns the failing numeric ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
