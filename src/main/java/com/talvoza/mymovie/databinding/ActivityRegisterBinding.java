/*
 * Holds typed references to the nine views of the activity_register layout, whose root is a
 * ScrollView. inflate inflates the layout and passes its root to bind. bind looks up each id in a
 * fixed order and returns the binding only when all are found; otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.talvoza.mymovie.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A MaterialCardView, with its label held separately in btnRegisterText; the two are looked up
   * independently, so either can be missing on its own.
   */
  @NonNull
  public final MaterialCardView btnRegister;

  @NonNull
  public final TextView btnRegisterText;

  @NonNull
  public final TextView btnSendEmailCode;

  /**
   * The five EditText fields are only held here; this class does not read or compare their text.
   */
  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etEmailCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextView tvUsernameHint;

  /**
   * Used only by bind after all nine lookups succeed.
   */
  private ActivityRegisterBinding(@NonNull ScrollView rootView,
      @NonNull MaterialCardView btnRegister, @NonNull TextView btnRegisterText,
      @NonNull TextView btnSendEmailCode, @NonNull EditText etConfirmPassword,
      @NonNull EditText etEmail, @NonNull EditText etEmailCode, @NonNull EditText etPassword,
      @NonNull EditText etUsername, @NonNull TextView tvUsernameHint) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnRegisterText = btnRegisterText;
    this.btnSendEmailCode = btnSendEmailCode;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etEmailCode = etEmailCode;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.tvUsernameHint = tvUsernameHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the ScrollView root rather than the parent;
    // parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id set to that lookup, so only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.btn_register;
      MaterialCardView btnRegister = (MaterialCardView) ViewFinder.findChildViewById(id, rootView);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_register_text;
      TextView btnRegisterText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (btnRegisterText == null) {
        break missingId;
      }

      id = R.id.btn_send_email_code;
      TextView btnSendEmailCode = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (btnSendEmailCode == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_email_code;
      EditText etEmailCode = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etEmailCode == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.tv_username_hint;
      TextView tvUsernameHint = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvUsernameHint == null) {
        break missingId;
      }

      // The ScrollView cast happens only after every lookup succeeds; a root of another class
      // throws ClassCastException here.
      return new ActivityRegisterBinding((ScrollView) rootView, btnRegister, btnRegisterText,
          btnSendEmailCode, etConfirmPassword, etEmail, etEmailCode, etPassword, etUsername,
          tvUsernameHint);
    }
    // Converts the failed numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
