/*
 * Binds the include_bottom_navigation layout, whose root is itself a BottomNavigationView, so
 * bottomNavigation and getRoot return the same object and bind needs no child search.
 */
package com.talvoza.mymovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvoza.mymovie.R;

public final class IncludeBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final BottomNavigationView rootView;

  /**
   * The same reference as rootView; holders can use either.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  private IncludeBottomNavigationBinding(@NonNull BottomNavigationView rootView,
      @NonNull BottomNavigationView bottomNavigation) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  @NonNull
  public BottomNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the optional addView below does, after the parent has
    // supplied layout params.
    View root = inflater.inflate(R.layout.include_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomNavigationBinding bind(@NonNull View rootView) {
    // This null check is needed because casting null to BottomNavigationView would succeed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    BottomNavigationView bottomNavigation = (BottomNavigationView) rootView;

    return new IncludeBottomNavigationBinding((BottomNavigationView) rootView, bottomNavigation);
  }
}
