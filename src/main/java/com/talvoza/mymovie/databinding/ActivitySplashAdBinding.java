/*
 * Binds the splash-ad screen layout to a set of typed view references. inflate builds
 * R.layout.activity_splash_ad and hands its root to bind, which fetches seven required views by ID
 * in a fixed order. The binding is constructed only when all seven are found; otherwise bind
 * throws for the first one missing. The fields are final and are set once in the private
 * constructor.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.talvoza.mymovie.R;

public final class ActivitySplashAdBinding implements ViewBinding {
   @NonNull
   public final MaterialCardView btnSkip;

   @NonNull
   public final ImageView ivAdImage;

   @NonNull
   public final ImageView ivLogo;

   @NonNull
   public final LinearLayout llSplash;

   @NonNull
   public final TextView tvAppName;

   @NonNull
   public final TextView tvSkip;

   @NonNull
   public final TextView tvSubtitle;

   @NonNull
   private final FrameLayout rootView;

   private ActivitySplashAdBinding(@NonNull FrameLayout rootView,
       @NonNull MaterialCardView btnSkip, @NonNull ImageView ivAdImage, @NonNull ImageView ivLogo,
       @NonNull LinearLayout llSplash, @NonNull TextView tvAppName, @NonNull TextView tvSkip,
       @NonNull TextView tvSubtitle) {
      this.rootView = rootView;
      this.btnSkip = btnSkip;
      this.ivAdImage = ivAdImage;
      this.ivLogo = ivLogo;
      this.llSplash = llSplash;
      this.tvAppName = tvAppName;
      this.tvSkip = tvSkip;
      this.tvSubtitle = tvSubtitle;
   }

   @Override
   @NonNull
   public FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes a null parent and false, so the root is neither given container layout params nor
      // attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivitySplashAdBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used only to obtain layout params. Attachment, when asked for, is a separate
      // addView, so attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.activity_splash_ad, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static ActivitySplashAdBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        // Each null lookup breaks out with id holding the sought view's ID. The label shares its
        // text with the String local declared after the block, which Java allows because labels
        // live in a separate namespace.
        missingId: {
            id = R.id.btnSkip;
            MaterialCardView btnSkip = ViewFinder.findView(id, rootView);
            if (btnSkip == null) {
                break missingId;
            }
            id = R.id.ivAdImage;
            ImageView ivAdImage = ViewFinder.findView(id, rootView);
            if (ivAdImage == null) {
                break missingId;
            }
            id = R.id.ivLogo;
            ImageView ivLogo = ViewFinder.findView(id, rootView);
            if (ivLogo == null) {
                break missingId;
            }
            // Some IDs here use underscores (ll_splash, tv_app_name, tv_subtitle) while the
            // matching fields are camelCase. The R.id names must match the layout's IDs, not the
            // field names.
            id = R.id.ll_splash;
            LinearLayout llSplash = ViewFinder.findView(id, rootView);
            if (llSplash == null) {
                break missingId;
            }
            id = R.id.tv_app_name;
            TextView tvAppName = ViewFinder.findView(id, rootView);
            if (tvAppName == null) {
                break missingId;
            }
            id = R.id.tvSkip;
            TextView tvSkip = ViewFinder.findView(id, rootView);
            if (tvSkip == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            TextView tvSubtitle = ViewFinder.findView(id, rootView);
            if (tvSubtitle == null) {
                break missingId;
            }
            // The FrameLayout cast happens only after all seven views are found. A root of another
            // type is therefore reported as ClassCastException, never as a missing view.
            return new ActivitySplashAdBinding((FrameLayout) rootView, btnSkip, ivAdImage, ivLogo, llSplash, tvAppName, tvSkip, tvSubtitle);
        }
        // For example, with tvSkip absent, the five lookups before it pass and the message ends in
        // id/tvSkip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
 }
