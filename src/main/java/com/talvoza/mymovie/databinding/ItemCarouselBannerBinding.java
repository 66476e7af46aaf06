/*
 * Binds the item_carousel_banner layout, a ConstraintLayout root holding two ImageViews and a
 * TextView. inflate creates the tree, optionally adds it to a parent and passes it to bind, which
 * looks up the three children in order and throws a NullPointerException naming the first absent
 * ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class ItemCarouselBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carouselImage;

  @NonNull
  public final TextView carouselTitle;

  @NonNull
  public final ImageView carouselTitleImage;

  private ItemCarouselBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carouselImage, @NonNull TextView carouselTitle,
      @NonNull ImageView carouselTitleImage) {
    this.rootView = rootView;
    this.carouselImage = carouselImage;
    this.carouselTitle = carouselTitle;
    this.carouselTitleImage = carouselTitleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so when attachToParent is true, the parent, which must then be
    // non-null, receives the view through addView.
    View root = inflater.inflate(R.layout.item_carousel_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselBannerBinding bind(@NonNull View rootView) {
    int id;
    // The order is carouselImage, carouselTitle, carouselTitleImage; id is updated before each
    // check, so if carouselTitle is missing, the message names it and carouselTitleImage is never
    // searched.
    missingId: {
      id = R.id.carouselImage;
      ImageView carouselImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (carouselImage == null) {
        break missingId;
      }

      id = R.id.carouselTitle;
      TextView carouselTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (carouselTitle == null) {
        break missingId;
      }

      id = R.id.carouselTitleImage;
      ImageView carouselTitleImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (carouselTitleImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type.
      return new ItemCarouselBannerBinding((ConstraintLayout) rootView, carouselImage, carouselTitle,
          carouselTitleImage);
    }
    // Only a break reaches here; the resource name is resolved from id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
