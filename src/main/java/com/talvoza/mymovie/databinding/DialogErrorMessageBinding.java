/*
 * Gives typed access to the views of the dialog_error_message layout. inflate builds the tree and
 * passes its root to bind, which looks up the btnConfirm LinearLayout and the tvErrorMessage
 * TextView by id and stores them, with the CardView root, in final fields. The constructor is
 * private and only bind calls it, so a built binding never holds a null view.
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
import androidx.cardview.widget.CardView;

import com.talvoza.mymovie.R;

public final class DialogErrorMessageBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout btnConfirm;

  @NonNull
  public final TextView tvErrorMessage;

  private DialogErrorMessageBinding(@NonNull CardView rootView, @NonNull LinearLayout btnConfirm,
      @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvErrorMessage = tvErrorMessage;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a non-null parent only lends layout params and the add is done
    // by hand below. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      LinearLayout btnConfirm = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CardView; any other type throws
      // ClassCastException.
      return new DialogErrorMessageBinding((CardView) rootView, btnConfirm, tvErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
