/*
 * Holds typed references to the views of the activity_search layout, which has a ConstraintLayout
 * root. inflate inflates the layout and passes its root to bind. bind looks up twelve child ids in
 * a fixed order, aliases the root itself as main, and throws a NullPointerException naming the
 * first id it cannot find. The root reference is stored twice: once as the private rootView
 * returned by getRoot and once as the public main field.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.talvoza.mymovie.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clearHistoryButton;

  @NonNull
  public final ImageView clearSearchButton;

  /**
   * historySearchContainer, hotSearchContainer and suggestionsContainer are FlexboxLayouts; this
   * class only holds them and adds no children.
   */
  @NonNull
  public final FlexboxLayout historySearchContainer;

  /**
   * A nested ConstraintLayout found by id, distinct from main, which is the root.
   */
  @NonNull
  public final ConstraintLayout historySearchSection;

  @NonNull
  public final TextView historySearchTitle;

  @NonNull
  public final FlexboxLayout hotSearchContainer;

  @NonNull
  public final TextView hotSearchTitle;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Found by the id s_quxiao and typed as LinearLayout; bind's cast fails if the layout uses an
   * incompatible class.
   */
  @NonNull
  public final LinearLayout sQuxiao;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final CardView searchKuang;

  @NonNull
  public final FlexboxLayout suggestionsContainer;

  @NonNull
  public final LinearLayout suggestionsSection;

  /**
   * In practice it receives the same object twice, as rootView and as main, because bind passes
   * one local for both.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clearHistoryButton, @NonNull ImageView clearSearchButton,
      @NonNull FlexboxLayout historySearchContainer,
      @NonNull ConstraintLayout historySearchSection, @NonNull TextView historySearchTitle,
      @NonNull FlexboxLayout hotSearchContainer, @NonNull TextView hotSearchTitle,
      @NonNull ConstraintLayout main, @NonNull LinearLayout sQuxiao, @NonNull EditText searchInput,
      @NonNull CardView searchKuang, @NonNull FlexboxLayout suggestionsContainer,
      @NonNull LinearLayout suggestionsSection) {
    this.rootView = rootView;
    this.clearHistoryButton = clearHistoryButton;
    this.clearSearchButton = clearSearchButton;
    this.historySearchContainer = historySearchContainer;
    this.historySearchSection = historySearchSection;
    this.historySearchTitle = historySearchTitle;
    this.hotSearchContainer = hotSearchContainer;
    this.hotSearchTitle = hotSearchTitle;
    this.main = main;
    this.sQuxiao = sQuxiao;
    this.searchInput = searchInput;
    this.searchKuang = searchKuang;
    this.suggestionsContainer = suggestionsContainer;
    this.suggestionsSection = suggestionsSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no parent LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, the object bind must
    // receive; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return and leaves id at the failed lookup, so the first
    // missing id in this order is the one reported.
    missingId: {
      id = R.id.clear_history_button;
      TextView clearHistoryButton = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (clearHistoryButton == null) {
        break missingId;
      }

      id = R.id.clear_search_button;
      ImageView clearSearchButton = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.history_search_container;
      FlexboxLayout historySearchContainer =
          (FlexboxLayout) ViewFinder.findChildViewById(id, rootView);
      if (historySearchContainer == null) {
        break missingId;
      }

      id = R.id.history_search_section;
      ConstraintLayout historySearchSection =
          (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (historySearchSection == null) {
        break missingId;
      }

      id = R.id.history_search_title;
      TextView historySearchTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (historySearchTitle == null) {
        break missingId;
      }

      id = R.id.hot_search_container;
      FlexboxLayout hotSearchContainer = (FlexboxLayout) ViewFinder.findChildViewById(id, rootView);
      if (hotSearchContainer == null) {
        break missingId;
      }

      id = R.id.hot_search_title;
      TextView hotSearchTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (hotSearchTitle == null) {
        break missingId;
      }

      // The root cast sits midway, so a root that is not a ConstraintLayout throws
      // ClassCastException here only when the seven lookups above all succeeded; otherwise the
      // missing earlier view is reported first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.s_quxiao;
      LinearLayout sQuxiao = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (sQuxiao == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_kuang;
      CardView searchKuang = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (searchKuang == null) {
        break missingId;
      }

      id = R.id.suggestions_container;
      FlexboxLayout suggestionsContainer =
          (FlexboxLayout) ViewFinder.findChildViewById(id, rootView);
      if (suggestionsContainer == null) {
        break missingId;
      }

      id = R.id.suggestions_section;
      LinearLayout suggestionsSection = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (suggestionsSection == null) {
        break missingId;
      }

      // main doubles as the root argument, so getRoot and main return the same object, and
      // rootView is not cast a second time.
      return new ActivitySearchBinding(main, clearHistoryButton,
          clearSearchButton, historySearchContainer, historySearchSection, historySearchTitle,
          hotSearchContainer, hotSearchTitle, main, sQuxiao, searchInput, searchKuang,
          suggestionsContainer, suggestionsSection);
    }
    // Reached only through a break; resolves the last attempted id to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
