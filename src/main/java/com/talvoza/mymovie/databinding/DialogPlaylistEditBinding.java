/*
 * Gives typed access to the dialog_playlist_edit layout: two EditTexts and a SwitchCompat under a
 * LinearLayout root. inflate builds the view tree and hands it to bind. bind resolves
 * et_description, et_title and switch_public in that order and throws a NullPointerException
 * naming the first absent id.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.talvoza.mymovie.R;

public final class DialogPlaylistEditBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final SwitchCompat switchPublic;

  private DialogPlaylistEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDescription, @NonNull EditText etTitle,
      @NonNull SwitchCompat switchPublic) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.etTitle = etTitle;
    this.switchPublic = switchPublic;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaylistEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller receives a detached tree and must place getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaylistEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_playlist_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaylistEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_description;
      EditText etDescription = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.switch_public;
      // The cast requires the AndroidX SwitchCompat class; a platform android.widget.Switch under
      // this id is not a SwitchCompat and throws ClassCastException.
      SwitchCompat switchPublic = (SwitchCompat) ViewFinder.findChildViewById(id, rootView);
      if (switchPublic == null) {
        break missingId;
      }

      // etDescription and etTitle are both EditTexts passed by position, so swapping them compiles
      // yet binds each field to the other view.
      return new DialogPlaylistEditBinding((LinearLayout) rootView, etDescription, etTitle,
          switchPublic);
    }
    // id holds whichever lookup failed, for example switch_public when both text fields were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
