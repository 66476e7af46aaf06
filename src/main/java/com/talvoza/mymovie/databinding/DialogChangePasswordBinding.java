/*
 * Binds the change password dialog's layout, with two buttons and three text input fields for old,
 * new and confirmed passwords, as typed fields. inflate creates the view tree and delegates to
 * bind. bind looks up the five ids in order and throws a NullPointerException naming the first one
 * it cannot find. Only a fully resolved set of views produces an instance.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.talvoza.mymovie.R;

public final class DialogChangePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnConfirm;

  /**
   * The three password fields are TextInputEditText, and bind casts to that type, so a plain
   * EditText under one of these ids would fail with ClassCastException.
   */
  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etOldPassword;

  private DialogChangePasswordBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnConfirm,
      @NonNull TextInputEditText etConfirmPassword, @NonNull TextInputEditText etNewPassword,
      @NonNull TextInputEditText etOldPassword) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the dialog content is inflated detached and the caller installs
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching happens next only if asked, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.dialog_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePasswordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A null lookup jumps out with id on that view. For example, if etNewPassword is missing,
    // etConfirmPassword was already found and the error names etNewPassword.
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

      id = R.id.etConfirmPassword;
      TextInputEditText etConfirmPassword = (TextInputEditText) ViewFinder.findChildViewById(R.id.etConfirmPassword, rootView);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = (TextInputEditText) ViewFinder.findChildViewById(R.id.etNewPassword, rootView);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.etOldPassword;
      TextInputEditText etOldPassword = (TextInputEditText) ViewFinder.findChildViewById(R.id.etOldPassword, rootView);
      if (etOldPassword == null) {
        break missingId;
      }

      // Every lookup passed; the root must be a FrameLayout or this cast throws.
      return new DialogChangePasswordBinding((FrameLayout) rootView, btnCancel, btnConfirm,
          etConfirmPassword, etNewPassword, etOldPassword);
    }
    // Uses the root's resources to name the missing id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
