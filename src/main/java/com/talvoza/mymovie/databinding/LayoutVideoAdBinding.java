/*
 * Binds the layout_video_ad tree: a FrameLayout root with an ImageView and two TextViews. The
 * inflate overloads create the root, attach it to a parent only when asked, and pass it to bind.
 * bind looks up ad_desc, ad_image and ad_title in that order and constructs the binding only when
 * all three are present.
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

import com.talvoza.mymovie.R;

public final class LayoutVideoAdBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView adDesc;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView adTitle;

  private LayoutVideoAdBinding(@NonNull FrameLayout rootView, @NonNull TextView adDesc,
      @NonNull ImageView adImage, @NonNull TextView adTitle) {
    this.rootView = rootView;
    this.adDesc = adDesc;
    this.adImage = adImage;
    this.adTitle = adTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only supplies layout params. attachToParent true requires a non-null
    // parent, or addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_video_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoAdBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_desc;
      TextView adDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_title;
      TextView adTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (adTitle == null) {
        break missingId;
      }

      // If ad_desc and ad_image resolve but ad_title does not, bind never reaches this line and
      // the exception names ad_title. A root that is not a FrameLayout throws ClassCastException
      // here.
      return new LayoutVideoAdBinding((FrameLayout) rootView, adDesc, adImage, adTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
