/*
 * Wraps a layout whose root is a HorizontalScrollView with a single required ChipGroup child.
 * inflate produces the root view and hands it to bind. bind resolves the ChipGroup by ID and
 * returns the binding, or throws when the child is absent.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.talvoza.mymovie.R;

public final class ItemFilterGroupBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ChipGroup chipGroup;

  private ItemFilterGroupBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558501, parent, false);
    // Because the root is added here rather than by the inflater, the view passed to bind is the
    // inflated root itself, which bind then casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child is chipGroup; if it is absent, id still holds its ID and the
      // exception names it, e.g. "Missing required view with ID: com.talvoza.mymovie:id/chipGroup".
      id = R.id.chipGroup;
      ChipGroup chipGroup = (ChipGroup) ViewFinder.findChildViewById(id, rootView);
      if (chipGroup == null) {
        break missingId;
      }

      // Reached only when chipGroup was found. The root must be a HorizontalScrollView or the cast
      // throws ClassCastException.
      return new ItemFilterGroupBinding((HorizontalScrollView) rootView, chipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
