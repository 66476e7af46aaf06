/*
 * Gives typed access to the dialog_update layout, a CardView root holding two Buttons and two
 * TextViews. Both inflate overloads end in bind, which looks up every child by ID once and fails
 * with a NullPointerException naming the first one absent.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final TextView updateTitle;

  private DialogUpdateBinding(@NonNull CardView rootView, @NonNull Button cancelButton,
      @NonNull Button updateButton, @NonNull TextView updateContent,
      @NonNull TextView updateTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.updateButton = updateButton;
    this.updateContent = updateContent;
    this.updateTitle = updateTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by the addView below, so an
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view; if
    // update_button is absent, the message names it, and update_content and update_title are never
    // searched.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = (Button) ViewFinder.findChildViewById(id, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = (Button) ViewFinder.findChildViewById(id, rootView);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (updateTitle == null) {
        break missingId;
      }

      // The root must be a CardView, otherwise this cast throws ClassCastException rather than the
      // missing-view error.
      return new DialogUpdateBinding((CardView) rootView, cancelButton, updateButton, updateContent,
          updateTitle);
    }
    // getResourceName converts the numeric ID in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
