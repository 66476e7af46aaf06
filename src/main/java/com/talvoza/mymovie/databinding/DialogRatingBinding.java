/*
 * Gives typed access to the six views of the dialog_rating layout under a LinearLayout root: two
 * TextViews named as buttons, a comment EditText, a RatingBar and two more TextViews. inflate
 * builds the tree and calls bind, which looks each id up in the order of its checks. It builds the
 * binding only when all six are found; the first missing id ends it with a NullPointerException.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvoza.mymovie.R;

public final class DialogRatingBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so the layout may declare a Button here too: Button extends TextView, and
   * the cast in bind still succeeds.
   */
  @NonNull
  public final TextView btnRatingDelete;

  @NonNull
  public final TextView btnRatingSubmit;

  @NonNull
  public final EditText etRatingComment;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvRatingTitle;

  @NonNull
  public final TextView tvRatingValue;

  private DialogRatingBinding(@NonNull LinearLayout rootView, @NonNull TextView btnRatingDelete,
      @NonNull TextView btnRatingSubmit, @NonNull EditText etRatingComment,
      @NonNull RatingBar ratingBar, @NonNull TextView tvRatingTitle,
      @NonNull TextView tvRatingValue) {
    this.rootView = rootView;
    this.btnRatingDelete = btnRatingDelete;
    this.btnRatingSubmit = btnRatingSubmit;
    this.etRatingComment = etRatingComment;
    this.ratingBar = ratingBar;
    this.tvRatingTitle = tvRatingTitle;
    this.tvRatingValue = tvRatingValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only contributes layout params; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRatingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_rating_delete;
      TextView btnRatingDelete = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (btnRatingDelete == null) {
        break missingId;
      }

      id = R.id.btn_rating_submit;
      TextView btnRatingSubmit = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (btnRatingSubmit == null) {
        break missingId;
      }

      id = R.id.et_rating_comment;
      EditText etRatingComment = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etRatingComment == null) {
        break missingId;
      }

      // A view under ratingBar that is not a RatingBar fails the cast with ClassCastException, not
      // with the missing-view error.
      id = R.id.ratingBar;
      RatingBar ratingBar = (RatingBar) ViewFinder.findChildViewById(id, rootView);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_rating_title;
      TextView tvRatingTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRatingTitle == null) {
        break missingId;
      }

      id = R.id.tv_rating_value;
      TextView tvRatingValue = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRatingValue == null) {
        break missingId;
      }

      // btnRatingDelete, btnRatingSubmit, tvRatingTitle and tvRatingValue are all TextViews passed
      // by position, so their order here must match the constructor's or fields get the wrong
      // views.
      return new DialogRatingBinding((LinearLayout) rootView, btnRatingDelete, btnRatingSubmit,
          etRatingComment, ratingBar, tvRatingTitle, tvRatingValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
