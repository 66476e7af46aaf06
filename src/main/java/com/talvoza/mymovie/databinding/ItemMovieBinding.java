/*
 * Holds typed references to every required view of a layout rooted in a FrameLayout: two
 * ImageViews, four TextViews, a CardView and a ConstraintLayout Guideline. Callers get an instance
 * through inflate, which inflates the layout and delegates to bind, or call bind directly on an
 * already inflated root. bind checks the eight children in a fixed order and stops at the first
 * missing one. A layout with several absent views therefore reports only the earliest in that
 * order.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class ItemMovieBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView episodeCount;

  @NonNull
  public final ImageView movieImage;

  @NonNull
  public final TextView movieTitle;

  @NonNull
  public final CardView posterCardView;

  @NonNull
  public final Guideline posterRatioGuideline;

  @NonNull
  public final TextView scoreTextView;

  @NonNull
  public final TextView tagBadge;

  @NonNull
  public final ImageView vipIndicator;

  private ItemMovieBinding(@NonNull FrameLayout rootView, @NonNull TextView episodeCount,
      @NonNull ImageView movieImage, @NonNull TextView movieTitle,
      @NonNull CardView posterCardView, @NonNull Guideline posterRatioGuideline,
      @NonNull TextView scoreTextView, @NonNull TextView tagBadge,
      @NonNull ImageView vipIndicator) {
    this.rootView = rootView;
    this.episodeCount = episodeCount;
    this.movieImage = movieImage;
    this.movieTitle = movieTitle;
    this.posterCardView = posterCardView;
    this.posterRatioGuideline = posterRatioGuideline;
    this.scoreTextView = scoreTextView;
    this.tagBadge = tagBadge;
    this.vipIndicator = vipIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to bind; the covariant return type spares callers a cast from
    // View.
    return rootView;
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater returns the inflated root rather than the
    // parent; bind relies on receiving the FrameLayout itself.
    View root = inflater.inflate(2131558503, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, then breaks out on null. For example, if movieImage
    // and tagBadge are both missing, the block ends at the second lookup and the message names
    // movieImage.
    missingId: {
      id = R.id.episodeCount;
      TextView episodeCount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (episodeCount == null) {
        break missingId;
      }

      id = R.id.movieImage;
      ImageView movieImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (movieImage == null) {
        break missingId;
      }

      id = R.id.movieTitle;
      TextView movieTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.posterCardView;
      CardView posterCardView = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (posterCardView == null) {
        break missingId;
      }

      // The Guideline is required like the other children; removing it from the layout makes bind
      // throw just as for a missing TextView.
      id = R.id.posterRatioGuideline;
      Guideline posterRatioGuideline = (Guideline) ViewFinder.findChildViewById(id, rootView);
      if (posterRatioGuideline == null) {
        break missingId;
      }

      id = R.id.scoreTextView;
      TextView scoreTextView = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (scoreTextView == null) {
        break missingId;
      }

      id = R.id.tagBadge;
      TextView tagBadge = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tagBadge == null) {
        break missingId;
      }

      id = R.id.vipIndicator;
      ImageView vipIndicator = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (vipIndicator == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name
      // here. Reordering one side without the other would put views into the wrong fields wherever
      // the types match.
      return new ItemMovieBinding((FrameLayout) rootView, episodeCount, movieImage, movieTitle,
          posterCardView, posterRatioGuideline, scoreTextView, tagBadge, vipIndicator);
    }
    // Converts the numeric ID to its package:type/entry name, e.g.
    // com.talvoza.mymovie:id/scoreTextView, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
