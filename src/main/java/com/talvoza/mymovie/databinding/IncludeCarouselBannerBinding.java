/*
 * Binds the include_carousel_banner layout, a FrameLayout root containing a LinearLayout and a
 * ViewPager2. inflate builds the tree and bind resolves both children by ID, failing with a
 * NullPointerException that names the first missing one.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talvoza.mymovie.R;

public final class IncludeCarouselBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout carouselIndicator;

  @NonNull
  public final ViewPager2 carouselViewPager;

  private IncludeCarouselBannerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout carouselIndicator, @NonNull ViewPager2 carouselViewPager) {
    this.rootView = rootView;
    this.carouselIndicator = carouselIndicator;
    this.carouselViewPager = carouselViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCarouselBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCarouselBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params only; when attachToParent is true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.include_carousel_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCarouselBannerBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the error path with id
    // still set to the lookup that failed; if carouselIndicator is present but carouselViewPager
    // is not, the message names carouselViewPager.
    missingId: {
      id = R.id.carouselIndicator;
      LinearLayout carouselIndicator = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (carouselIndicator == null) {
        break missingId;
      }

      id = R.id.carouselViewPager;
      ViewPager2 carouselViewPager = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
      if (carouselViewPager == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout, else it throws ClassCastException.
      return new IncludeCarouselBannerBinding((FrameLayout) rootView, carouselIndicator,
          carouselViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
