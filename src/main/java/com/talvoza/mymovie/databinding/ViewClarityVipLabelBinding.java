/*
 * Binds the view_clarity_vip_label layout, whose root is a single TextView, so getRoot and the
 * public vipLabel field return the same object.
 */
package com.talvoza.mymovie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvoza.mymovie.R;

public final class ViewClarityVipLabelBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView vipLabel;

  private ViewClarityVipLabelBinding(@NonNull TextView rootView, @NonNull TextView vipLabel) {
    this.rootView = rootView;
    this.vipLabel = vipLabel;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClarityVipLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClarityVipLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_clarity_vip_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClarityVipLabelBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only missing-view case. It is reported with the
    // message rootView instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException, so bind only accepts
    // a layout whose root is the label itself.
    TextView vipLabel = (TextView) rootView;

    return new ViewClarityVipLabelBinding((TextView) rootView, vipLabel);
  }
}
