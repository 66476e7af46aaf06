/*
 * Maps the profile-edit layout, R.layout.activity_profile_edit, to seventeen typed final fields.
 * Nine of them are setting rows, each a separate ItemSettingRowBinding over its own included view.
 * inflate builds the tree and calls bind, which looks up each child by id in declaration order.
 * Lookup stops at the first child not found, and its resource name is thrown in a
 * NullPointerException. All fields are assigned once in the private constructor, which only bind
 * calls.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.talvoza.mymovie.R;

public final class ActivityProfileEditBinding {
  /**
   * This is the root of the layout. It is private and returned by getRoot with its
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a MaterialCardView, not a Button, and bind casts it as such, so the view under this id
   * must be a MaterialCardView or a subclass.
   */
  @NonNull
  public final MaterialCardView btnLogout;

  @NonNull
  public final ImageView ivAvatarPreview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutAvatar;

  /**
   * Each row field wraps a different included view, so the nine rows share the
   * ItemSettingRowBinding type but never share child views. Changing the text of rowAbout leaves
   * rowBalance untouched.
   */
  @NonNull
  public final ItemSettingRowBinding rowAbout;

  @NonNull
  public final ItemSettingRowBinding rowBalance;

  @NonNull
  public final ItemSettingRowBinding rowChangePassword;

  @NonNull
  public final ItemSettingRowBinding rowClearCache;

  @NonNull
  public final ItemSettingRowBinding rowEmail;

  @NonNull
  public final ItemSettingRowBinding rowNickname;

  @NonNull
  public final ItemSettingRowBinding rowQQ;

  @NonNull
  public final ItemSettingRowBinding rowRegisterTime;

  @NonNull
  public final ItemSettingRowBinding rowVip;

  @NonNull
  public final LinearLayout topBar;

  /**
   * This TextView is separate from ivAvatarPreview. Both are required, so bind fails if either id
   * is missing from the layout.
   */
  @NonNull
  public final TextView tvAvatarLetter;

  @NonNull
  public final TextView tvDisplayName;

  @NonNull
  public final TextView tvUserName;

  private ActivityProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView btnLogout, @NonNull ImageView ivAvatarPreview,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutAvatar,
      @NonNull ItemSettingRowBinding rowAbout, @NonNull ItemSettingRowBinding rowBalance,
      @NonNull ItemSettingRowBinding rowChangePassword,
      @NonNull ItemSettingRowBinding rowClearCache, @NonNull ItemSettingRowBinding rowEmail,
      @NonNull ItemSettingRowBinding rowNickname, @NonNull ItemSettingRowBinding rowQQ,
      @NonNull ItemSettingRowBinding rowRegisterTime, @NonNull ItemSettingRowBinding rowVip,
      @NonNull LinearLayout topBar, @NonNull TextView tvAvatarLetter,
      @NonNull TextView tvDisplayName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.ivAvatarPreview = ivAvatarPreview;
    this.ivBack = ivBack;
    this.layoutAvatar = layoutAvatar;
    this.rowAbout = rowAbout;
    this.rowBalance = rowBalance;
    this.rowChangePassword = rowChangePassword;
    this.rowClearCache = rowClearCache;
    this.rowEmail = rowEmail;
    this.rowNickname = rowNickname;
    this.rowQQ = rowQQ;
    this.rowRegisterTime = rowRegisterTime;
    this.rowVip = rowVip;
    this.topBar = topBar;
    this.tvAvatarLetter = tvAvatarLetter;
    this.tvDisplayName = tvDisplayName;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false so inflate returns the layout's own root, which bind
    // needs. Passing the parent still gives the root its layout params, and the addView below
    // performs the attach on request.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The lookup order follows the field order, and id is set before each lookup. If both ivBack
      // and rowVip are absent, the exception names ivBack because it is checked earlier.
      id = R.id.btnLogout;
      MaterialCardView btnLogout = (MaterialCardView) ViewFinder.findChildView(id, rootView);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.ivAvatarPreview;
      ImageView ivAvatarPreview = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivAvatarPreview == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layoutAvatar;
      LinearLayout layoutAvatar = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.rowAbout;
      View rowAbout = ViewFinder.findChildView(id, rootView);
      if (rowAbout == null) {
        break missingId;
      }
      // Each row is bound right after its own null check, so a row binding is never created for a
      // missing include.
      ItemSettingRowBinding binding_rowAbout = ItemSettingRowBinding.bind(rowAbout);

      id = R.id.rowBalance;
      View rowBalance = ViewFinder.findChildView(id, rootView);
      if (rowBalance == null) {
        break missingId;
      }
      // This is a separate bind call on a different root. The rows are checked one at a time, and
      // a later missing row still aborts after the earlier rows have been bound.
      ItemSettingRowBinding binding_rowBalance = ItemSettingRowBinding.bind(rowBalance);

      id = R.id.rowChangePassword;
      View rowChangePassword = ViewFinder.findChildView(id, rootView);
      if (rowChangePassword == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowChangePassword = ItemSettingRowBinding.bind(rowChangePassword);

      id = R.id.rowClearCache;
      View rowClearCache = ViewFinder.findChildView(id, rootView);
      if (rowClearCache == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowClearCache = ItemSettingRowBinding.bind(rowClearCache);

      id = R.id.rowEmail;
      View rowEmail = ViewFinder.findChildView(id, rootView);
      if (rowEmail == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowEmail = ItemSettingRowBinding.bind(rowEmail);

      id = R.id.rowNickname;
      View rowNickname = ViewFinder.findChildView(id, rootView);
      if (rowNickname == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowNickname = ItemSettingRowBinding.bind(rowNickname);

      id = R.id.rowQQ;
      View rowQQ = ViewFinder.findChildView(id, rootView);
      if (rowQQ == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowQQ = ItemSettingRowBinding.bind(rowQQ);

      id = R.id.rowRegisterTime;
      View rowRegisterTime = ViewFinder.findChildView(id, rootView);
      if (rowRegisterTime == null) {
        break missingId;
      }
      ItemSettingRowBinding binding_rowRegisterTime = ItemSettingRowBinding.bind(rowRegisterTime);

      id = R.id.rowVip;
      View rowVip = ViewFinder.findChildView(id, rootView);
      if (rowVip == null) {
        break missingId;
      }
      // rowVip is the last of the nine setting rows. After it, the lookups return to plain views.
      ItemSettingRowBinding binding_rowVip = ItemSettingRowBinding.bind(rowVip);

      id = R.id.topBar;
      LinearLayout topBar = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvAvatarLetter;
      TextView tvAvatarLetter = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvAvatarLetter == null) {
        break missingId;
      }

      id = R.id.tvDisplayName;
      TextView tvDisplayName = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvUserName == null) {
        break missingId;
      }

      // This is reached only after all seventeen lookups succeed, four plain views, nine rows and
      // four more plain views. The cast makes bind throw ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityProfileEditBinding((ConstraintLayout) rootView, btnLogout, ivAvatarPreview,
          ivBack, layoutAvatar, binding_rowAbout, binding_rowBalance, binding_rowChangePassword,
          binding_rowClearCache, binding_rowEmail, binding_rowNickname, binding_rowQQ,
          binding_rowRegisterTime, binding_rowVip, topBar, tvAvatarLetter, tvDisplayName,
          tvUserName);
    }
    // The id is left at the value that failed, so getResourceName converts it into the readable
    // name that goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
