/*
 * Binds the include_search_bar layout, whose root CardView is also exposed as searchCardView, plus
 * one TextView child found by ID. bind looks up that child and throws a NullPointerException
 * naming it if it is absent.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class IncludeSearchBarBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView btnFilter;

  /**
   * The same object as rootView; it comes from the root cast, not from an ID lookup.
   */
  @NonNull
  public final CardView searchCardView;

  private IncludeSearchBarBinding(@NonNull CardView rootView, @NonNull TextView btnFilter,
      @NonNull CardView searchCardView) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.searchCardView = searchCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_filter;
      TextView btnFilter = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (btnFilter == null) {
        break missingId;
      }

      // No lookup here because the root itself is the search card, so this step can fail only with
      // a ClassCastException when the root is not a CardView.
      CardView searchCardView = (CardView) rootView;

      return new IncludeSearchBarBinding((CardView) rootView, btnFilter, searchCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
