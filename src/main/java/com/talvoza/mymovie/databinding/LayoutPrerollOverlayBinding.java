/*
 * Binds the layout_preroll_overlay tree into typed references: an ImageView, a skip TextView, and
 * the FrameLayout root, which is exposed twice, through getRoot and as prerollOverlay. Either
 * inflate overload inflates the root, optionally attaches it, and hands it to bind. bind checks
 * the two child ids in order and throws a NullPointerException naming the first id it cannot find.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvoza.mymovie.R;

public final class LayoutPrerollOverlayBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView prerollImage;

  @NonNull
  public final FrameLayout prerollOverlay;

  @NonNull
  public final TextView prerollSkip;

  private LayoutPrerollOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView prerollImage, @NonNull FrameLayout prerollOverlay,
      @NonNull TextView prerollSkip) {
    this.rootView = rootView;
    this.prerollImage = prerollImage;
    this.prerollOverlay = prerollOverlay;
    this.prerollSkip = prerollSkip;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrerollOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrerollOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attach is false. Attachment happens in
    // the next step, which throws a NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.layout_preroll_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrerollOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.preroll_image;
      ImageView prerollImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (prerollImage == null) {
        break missingId;
      }

      // The overlay needs no lookup because it is the root itself, so this step cannot break out.
      // A root that is not a FrameLayout throws ClassCastException instead.
      FrameLayout prerollOverlay = (FrameLayout) rootView;

      id = R.id.preroll_skip;
      TextView prerollSkip = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (prerollSkip == null) {
        break missingId;
      }

      return new LayoutPrerollOverlayBinding((FrameLayout) rootView, prerollImage, prerollOverlay,
          prerollSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
