/*
 * Binds the danmaku input dialog's layout to typed fields: ten color swatches, a text entry row, a
 * keyboard toggle and two type options. inflate builds the layout and passes its root to bind,
 * which looks up all nineteen child ids in a fixed order before constructing anything. If any
 * lookup returns null, the lookups stop and a NullPointerException names that id, so an instance
 * always has every field set. The root must be a ScrollView, and a separate LinearLayout with its
 * own id is looked up beneath it.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvoza.mymovie.R;

public final class DialogDanmakuInputBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The ten swatches are plain Views, so bind applies no cast to them and any view class with
   * these ids is accepted.
   */
  @NonNull
  public final View danmakuColor1;

  /**
   * Members run in sorted name order, where danmakuColor10 comes before danmakuColor2; the
   * constructor parameters and the lookups in bind follow that same order.
   */
  @NonNull
  public final View danmakuColor10;

  @NonNull
  public final View danmakuColor2;

  @NonNull
  public final View danmakuColor3;

  @NonNull
  public final View danmakuColor4;

  @NonNull
  public final View danmakuColor5;

  @NonNull
  public final View danmakuColor6;

  @NonNull
  public final View danmakuColor7;

  @NonNull
  public final View danmakuColor8;

  @NonNull
  public final View danmakuColor9;

  @NonNull
  public final LinearLayout danmakuColorContainer;

  /**
   * A LinearLayout child found by its own id; it is not the object getRoot returns.
   */
  @NonNull
  public final LinearLayout danmakuDialogRoot;

  @NonNull
  public final LinearLayout danmakuInputContainer;

  /**
   * bind casts this to EditText, so the view with this id must be an EditText or a subclass.
   */
  @NonNull
  public final EditText danmakuInputEdit;

  @NonNull
  public final TextView danmakuInputSend;

  @NonNull
  public final ImageView danmakuKeyboardToggle;

  @NonNull
  public final LinearLayout danmakuTypeContainer;

  @NonNull
  public final TextView danmakuTypeScroll;

  @NonNull
  public final TextView danmakuTypeTop;

  /**
   * Takes the twenty views by position. Ten of them share the View type, so swapping two color
   * arguments would still compile, and the call in bind must keep this order.
   */
  private DialogDanmakuInputBinding(@NonNull ScrollView rootView, @NonNull View danmakuColor1,
      @NonNull View danmakuColor10, @NonNull View danmakuColor2, @NonNull View danmakuColor3,
      @NonNull View danmakuColor4, @NonNull View danmakuColor5, @NonNull View danmakuColor6,
      @NonNull View danmakuColor7, @NonNull View danmakuColor8, @NonNull View danmakuColor9,
      @NonNull LinearLayout danmakuColorContainer, @NonNull LinearLayout danmakuDialogRoot,
      @NonNull LinearLayout danmakuInputContainer, @NonNull EditText danmakuInputEdit,
      @NonNull TextView danmakuInputSend, @NonNull ImageView danmakuKeyboardToggle,
      @NonNull LinearLayout danmakuTypeContainer, @NonNull TextView danmakuTypeScroll,
      @NonNull TextView danmakuTypeTop) {
    this.rootView = rootView;
    this.danmakuColor1 = danmakuColor1;
    this.danmakuColor10 = danmakuColor10;
    this.danmakuColor2 = danmakuColor2;
    this.danmakuColor3 = danmakuColor3;
    this.danmakuColor4 = danmakuColor4;
    this.danmakuColor5 = danmakuColor5;
    this.danmakuColor6 = danmakuColor6;
    this.danmakuColor7 = danmakuColor7;
    this.danmakuColor8 = danmakuColor8;
    this.danmakuColor9 = danmakuColor9;
    this.danmakuColorContainer = danmakuColorContainer;
    this.danmakuDialogRoot = danmakuDialogRoot;
    this.danmakuInputContainer = danmakuInputContainer;
    this.danmakuInputEdit = danmakuInputEdit;
    this.danmakuInputSend = danmakuInputSend;
    this.danmakuKeyboardToggle = danmakuKeyboardToggle;
    this.danmakuTypeContainer = danmakuTypeContainer;
    this.danmakuTypeScroll = danmakuTypeScroll;
    this.danmakuTypeTop = danmakuTypeTop;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDanmakuInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the dialog content stays detached until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDanmakuInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the manual addView below runs only when attachToParent is
    // true, and then it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_danmaku_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDanmakuInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the same sorted order as the fields. With both danmakuColor2 and
    // danmakuColor10 missing, the break happens at danmakuColor10 first, so that is the id
    // reported.
    missingId: {
      id = R.id.danmakuColor1;
      // No cast here: a swatch only has to exist, and its class is not checked.
      View danmakuColor1 = ViewFinder.findChildViewById(R.id.danmakuColor1, rootView);
      if (danmakuColor1 == null) {
        break missingId;
      }

      id = R.id.danmakuColor10;
      View danmakuColor10 = ViewFinder.findChildViewById(R.id.danmakuColor10, rootView);
      if (danmakuColor10 == null) {
        break missingId;
      }

      id = R.id.danmakuColor2;
      View danmakuColor2 = ViewFinder.findChildViewById(R.id.danmakuColor2, rootView);
      if (danmakuColor2 == null) {
        break missingId;
      }

      id = R.id.danmakuColor3;
      View danmakuColor3 = ViewFinder.findChildViewById(R.id.danmakuColor3, rootView);
      if (danmakuColor3 == null) {
        break missingId;
      }

      id = R.id.danmakuColor4;
      View danmakuColor4 = ViewFinder.findChildViewById(R.id.danmakuColor4, rootView);
      if (danmakuColor4 == null) {
        break missingId;
      }

      id = R.id.danmakuColor5;
      View danmakuColor5 = ViewFinder.findChildViewById(R.id.danmakuColor5, rootView);
      if (danmakuColor5 == null) {
        break missingId;
      }

      id = R.id.danmakuColor6;
      View danmakuColor6 = ViewFinder.findChildViewById(R.id.danmakuColor6, rootView);
      if (danmakuColor6 == null) {
        break missingId;
      }

      id = R.id.danmakuColor7;
      View danmakuColor7 = ViewFinder.findChildViewById(R.id.danmakuColor7, rootView);
      if (danmakuColor7 == null) {
        break missingId;
      }

      id = R.id.danmakuColor8;
      View danmakuColor8 = ViewFinder.findChildViewById(R.id.danmakuColor8, rootView);
      if (danmakuColor8 == null) {
        break missingId;
      }

      id = R.id.danmakuColor9;
      View danmakuColor9 = ViewFinder.findChildViewById(R.id.danmakuColor9, rootView);
      if (danmakuColor9 == null) {
        break missingId;
      }

      id = R.id.danmakuColorContainer;
      // From here each result is cast to its field's type before the null check, so a wrong widget
      // class throws ClassCastException instead of the missing-id error.
      LinearLayout danmakuColorContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.danmakuColorContainer, rootView);
      if (danmakuColorContainer == null) {
        break missingId;
      }

      id = R.id.danmakuDialogRoot;
      LinearLayout danmakuDialogRoot = (LinearLayout) ViewFinder.findChildViewById(R.id.danmakuDialogRoot, rootView);
      if (danmakuDialogRoot == null) {
        break missingId;
      }

      id = R.id.danmakuInputContainer;
      LinearLayout danmakuInputContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.danmakuInputContainer, rootView);
      if (danmakuInputContainer == null) {
        break missingId;
      }

      id = R.id.danmakuInputEdit;
      EditText danmakuInputEdit = (EditText) ViewFinder.findChildViewById(R.id.danmakuInputEdit, rootView);
      if (danmakuInputEdit == null) {
        break missingId;
      }

      id = R.id.danmakuInputSend;
      TextView danmakuInputSend = (TextView) ViewFinder.findChildViewById(R.id.danmakuInputSend, rootView);
      if (danmakuInputSend == null) {
        break missingId;
      }

      id = R.id.danmakuKeyboardToggle;
      ImageView danmakuKeyboardToggle = (ImageView) ViewFinder.findChildViewById(R.id.danmakuKeyboardToggle, rootView);
      if (danmakuKeyboardToggle == null) {
        break missingId;
      }

      id = R.id.danmakuTypeContainer;
      LinearLayout danmakuTypeContainer = (LinearLayout) ViewFinder.findChildViewById(R.id.danmakuTypeContainer, rootView);
      if (danmakuTypeContainer == null) {
        break missingId;
      }

      id = R.id.danmakuTypeScroll;
      TextView danmakuTypeScroll = (TextView) ViewFinder.findChildViewById(R.id.danmakuTypeScroll, rootView);
      if (danmakuTypeScroll == null) {
        break missingId;
      }

      id = R.id.danmakuTypeTop;
      TextView danmakuTypeTop = (TextView) ViewFinder.findChildViewById(R.id.danmakuTypeTop, rootView);
      if (danmakuTypeTop == null) {
        break missingId;
      }

      // All nineteen lookups passed; the arguments follow the constructor's order, with the cast
      // root in front.
      return new DialogDanmakuInputBinding((ScrollView) rootView, danmakuColor1, danmakuColor10,
          danmakuColor2, danmakuColor3, danmakuColor4, danmakuColor5, danmakuColor6, danmakuColor7,
          danmakuColor8, danmakuColor9, danmakuColorContainer, danmakuDialogRoot,
          danmakuInputContainer, danmakuInputEdit, danmakuInputSend, danmakuKeyboardToggle,
          danmakuTypeContainer, danmakuTypeScroll, danmakuTypeTop);
    }
    // Resolves the last assigned id to its package:type/entry name, so the message names the first
    // view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
