/*
 * Binds a small edit dialog's layout, with a title, one text input and cancel and confirm buttons,
 * to typed fields. inflate produces the view tree and passes it to bind, which resolves the four
 * ids in order and builds the object only if all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.talvoza.mymovie.R;

public final class DialogEditInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final TextInputEditText etInput;

  @NonNull
  public final TextView tvTitle;

  private DialogEditInfoBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnCancel,
      @NonNull MaterialButton btnConfirm, @NonNull TextInputEditText etInput,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etInput = etInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done by hand next and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null lookup leaves the block with id on that view. For example, with etInput missing,
    // the two buttons were already found and the message names etInput.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = (MaterialButton) ViewFinder.findChildViewById(R.id.btnCancel, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = (MaterialButton) ViewFinder.findChildViewById(R.id.btnConfirm, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etInput;
      // The cast requires a TextInputEditText under this id; another EditText class would throw
      // ClassCastException here.
      TextInputEditText etInput = (TextInputEditText) ViewFinder.findChildViewById(R.id.etInput, rootView);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tvTitle, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a FrameLayout.
      return new DialogEditInfoBinding((FrameLayout) rootView, btnCancel, btnConfirm, etInput,
          tvTitle);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
