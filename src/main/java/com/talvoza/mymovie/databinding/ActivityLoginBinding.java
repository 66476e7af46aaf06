/*
 * Binds the six required views of the activity_login layout, whose root is a ScrollView, to typed
 * fields: a card used as the login control with its label, username and password edit fields, and
 * two further text views. inflate builds the layout and forwards the root to bind, and bind also
 * accepts a root inflated by other means. bind resolves the ids in a fixed order and stops with a
 * NullPointerException naming the first one absent, so every field of a returned binding is set.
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

import com.google.android.material.card.MaterialCardView;
import com.talvoza.mymovie.R;

public final class ActivityLoginBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as MaterialCardView; the cast in bind throws ClassCastException if the layout gives this
   * id another view type.
   */
  @NonNull
  public final MaterialCardView btnLogin;

  @NonNull
  public final TextView btnLoginText;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvRegister;

  private ActivityLoginBinding(@NonNull ScrollView rootView, @NonNull MaterialCardView btnLogin,
      @NonNull TextView btnLoginText, @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginText = btnLoginText;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.tvForgotPassword = tvForgotPassword;
    this.tvRegister = tvRegister;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ScrollView getRootLayout() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; the result is not attached anywhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root. When
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Tracks which id is being resolved, so the error path reports exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btnLogin;
      MaterialCardView btnLogin = (MaterialCardView) ViewFinder.findChildViewById(id, rootView);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnLoginText;
      TextView btnLoginText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (btnLoginText == null) {
        break missingId;
      }

      // Password is resolved before username, so when both are missing the error names etPassword.
      id = R.id.etPassword;
      EditText etPassword = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvRegister == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after every lookup has succeeded.
      return new ActivityLoginBinding((ScrollView) rootView, btnLogin, btnLoginText, etPassword,
          etUsername, tvForgotPassword, tvRegister);
    }
    // Resolves the failed id to its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
