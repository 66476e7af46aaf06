/*
 * Binds a section layout rooted in a LinearLayout that pairs a title TextView with a RecyclerView.
 * inflate builds the view tree and passes its root to bind. bind looks up section_recycler_view
 * before section_title and returns a binding only when both exist. The resource IDs use
 * underscores while the fields use camel case, so the lookup constants and field names differ.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class ItemMovieSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView sectionRecyclerView;

  @NonNull
  public final TextView sectionTitle;

  private ItemMovieSectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView sectionRecyclerView, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionRecyclerView = sectionRecyclerView;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovieSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558504, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovieSectionBinding bind(@NonNull View rootView) {
    int id;
    // When both views are missing, the recycler view is checked first, so the error names
    // section_recycler_view rather than section_title.
    missingId: {
      id = R.id.section_recycler_view;
      RecyclerView sectionRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (sectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (sectionTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException even after both lookups succeeded.
      return new ItemMovieSectionBinding((LinearLayout) rootView, sectionRecyclerView,
          sectionTitle);
    }
    // getResourceName returns package:type/entry, e.g. "com.talvoza.mymovie:id/section_title" when
    // the title is missing; it throws if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
