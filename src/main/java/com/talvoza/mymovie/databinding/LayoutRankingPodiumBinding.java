/*
 * Binds the layout_ranking_podium tree: a ConstraintLayout root holding three groups of four views
 * each, a CardView, an ImageView and two TextViews, for first, second and third place. Callers
 * either inflate the layout, optionally attaching it to a parent, or pass an existing root to
 * bind. Both paths end in bind, which resolves all twelve child ids in a fixed order. The binding
 * is built only when every lookup succeeds, so each public field is non-null for the life of the
 * object.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvoza.mymovie.R;

/**
 * Instances exist only through bind, since the constructor is private; all fields are final and
 * set once.
 */
public final class LayoutRankingPodiumBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView firstPlaceCard;

  @NonNull
  public final ImageView firstPlaceImage;

  @NonNull
  public final TextView firstPlaceRank;

  @NonNull
  public final TextView firstPlaceTitle;

  @NonNull
  public final CardView secondPlaceCard;

  @NonNull
  public final ImageView secondPlaceImage;

  @NonNull
  public final TextView secondPlaceRank;

  @NonNull
  public final TextView secondPlaceTitle;

  @NonNull
  public final CardView thirdPlaceCard;

  @NonNull
  public final ImageView thirdPlaceImage;

  @NonNull
  public final TextView thirdPlaceRank;

  @NonNull
  public final TextView thirdPlaceTitle;

  private LayoutRankingPodiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView firstPlaceCard, @NonNull ImageView firstPlaceImage,
      @NonNull TextView firstPlaceRank, @NonNull TextView firstPlaceTitle,
      @NonNull CardView secondPlaceCard, @NonNull ImageView secondPlaceImage,
      @NonNull TextView secondPlaceRank, @NonNull TextView secondPlaceTitle,
      @NonNull CardView thirdPlaceCard, @NonNull ImageView thirdPlaceImage,
      @NonNull TextView thirdPlaceRank, @NonNull TextView thirdPlaceTitle) {
    this.rootView = rootView;
    this.firstPlaceCard = firstPlaceCard;
    this.firstPlaceImage = firstPlaceImage;
    this.firstPlaceRank = firstPlaceRank;
    this.firstPlaceTitle = firstPlaceTitle;
    this.secondPlaceCard = secondPlaceCard;
    this.secondPlaceImage = secondPlaceImage;
    this.secondPlaceRank = secondPlaceRank;
    this.secondPlaceTitle = secondPlaceTitle;
    this.thirdPlaceCard = thirdPlaceCard;
    this.thirdPlaceImage = thirdPlaceImage;
    this.thirdPlaceRank = thirdPlaceRank;
    this.thirdPlaceTitle = thirdPlaceTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRankingPodiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRankingPodiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent-appropriate layout params
    // without adding it. The optional add follows, so attachToParent true needs a non-null parent
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_ranking_podium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRankingPodiumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run for first place, then second, then third, each as card, image, rank, title. id
      // holds the id of the latest lookup, so on a break it names the failing one. Example: if
      // first_place_card and first_place_image resolve but first_place_rank does not, bind stops
      // at the third check and the message names first_place_rank without looking at the nine
      // later ids.
      id = R.id.first_place_card;
      CardView firstPlaceCard = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (firstPlaceCard == null) {
        break missingId;
      }

      id = R.id.first_place_image;
      ImageView firstPlaceImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (firstPlaceImage == null) {
        break missingId;
      }

      id = R.id.first_place_rank;
      TextView firstPlaceRank = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (firstPlaceRank == null) {
        break missingId;
      }

      id = R.id.first_place_title;
      TextView firstPlaceTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (firstPlaceTitle == null) {
        break missingId;
      }

      id = R.id.second_place_card;
      CardView secondPlaceCard = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (secondPlaceCard == null) {
        break missingId;
      }

      id = R.id.second_place_image;
      ImageView secondPlaceImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (secondPlaceImage == null) {
        break missingId;
      }

      id = R.id.second_place_rank;
      TextView secondPlaceRank = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (secondPlaceRank == null) {
        break missingId;
      }

      id = R.id.second_place_title;
      TextView secondPlaceTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (secondPlaceTitle == null) {
        break missingId;
      }

      id = R.id.third_place_card;
      CardView thirdPlaceCard = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (thirdPlaceCard == null) {
        break missingId;
      }

      id = R.id.third_place_image;
      ImageView thirdPlaceImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (thirdPlaceImage == null) {
        break missingId;
      }

      id = R.id.third_place_rank;
      TextView thirdPlaceRank = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (thirdPlaceRank == null) {
        break missingId;
      }

      id = R.id.third_place_title;
      TextView thirdPlaceTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (thirdPlaceTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null. Casting the root to
      // ConstraintLayout throws ClassCastException if the layout's root is of another type.
      return new LayoutRankingPodiumBinding((ConstraintLayout) rootView, firstPlaceCard,
          firstPlaceImage, firstPlaceRank, firstPlaceTitle, secondPlaceCard, secondPlaceImage,
          secondPlaceRank, secondPlaceTitle, thirdPlaceCard, thirdPlaceImage, thirdPlaceRank,
          thirdPlaceTitle);
    }
    // getResourceName turns the integer id into its full package:type/name resource name, so the
    // message identifies the view in the layout rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
