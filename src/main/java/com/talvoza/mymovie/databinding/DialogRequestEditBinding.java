/*
 * Gives typed access to the ten views of the dialog_request_edit layout under a ScrollView root:
 * seven EditTexts, a coin LinearLayout and two coin TextViews. inflate builds the tree and calls
 * bind, which looks up the ids in alphabetical order. bind either returns a binding holding all
 * ten or throws a NullPointerException naming the first id not found. Fields are final and set
 * only through the private constructor.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvoza.mymovie.R;

public final class DialogRequestEditBinding {
  /**
   * Held as ScrollView because bind casts the given root to that type; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout coinSection;

  @NonNull
  public final EditText etActors;

  @NonNull
  public final EditText etCoin;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final EditText etDirector;

  @NonNull
  public final EditText etRegion;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etYear;

  @NonNull
  public final TextView tvCoinHint;

  @NonNull
  public final TextView tvCoinLabel;

  /**
   * Seven EditText parameters sit side by side, so a swapped pair compiles and silently binds the
   * wrong input to a field. Keep the order in step with the call in bind.
   */
  private DialogRequestEditBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout coinSection, @NonNull EditText etActors, @NonNull EditText etCoin,
      @NonNull EditText etDescription, @NonNull EditText etDirector, @NonNull EditText etRegion,
      @NonNull EditText etTitle, @NonNull EditText etYear, @NonNull TextView tvCoinHint,
      @NonNull TextView tvCoinLabel) {
    this.rootView = rootView;
    this.coinSection = coinSection;
    this.etActors = etActors;
    this.etCoin = etCoin;
    this.etDescription = etDescription;
    this.etDirector = etDirector;
    this.etRegion = etRegion;
    this.etTitle = etTitle;
    this.etYear = etYear;
    this.tvCoinHint = tvCoinHint;
    this.tvCoinLabel = tvCoinLabel;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_request_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks follow alphabetical id order. If et_coin and et_year are both missing, the block
    // breaks at et_coin and that id is reported.
    missingId: {
      id = R.id.coin_section;
      // coin_section is cast to LinearLayout; a different container class under that id throws
      // ClassCastException instead of the missing-view error.
      LinearLayout coinSection = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (coinSection == null) {
        break missingId;
      }

      id = R.id.et_actors;
      EditText etActors = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etActors == null) {
        break missingId;
      }

      id = R.id.et_coin;
      EditText etCoin = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etCoin == null) {
        break missingId;
      }

      id = R.id.et_description;
      EditText etDescription = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.et_director;
      EditText etDirector = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etDirector == null) {
        break missingId;
      }

      id = R.id.et_region;
      EditText etRegion = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etRegion == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_year;
      EditText etYear = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etYear == null) {
        break missingId;
      }

      id = R.id.tv_coin_hint;
      TextView tvCoinHint = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCoinHint == null) {
        break missingId;
      }

      id = R.id.tv_coin_label;
      TextView tvCoinLabel = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvCoinLabel == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; a root that is not a ScrollView fails
      // the cast here.
      return new DialogRequestEditBinding((ScrollView) rootView, coinSection, etActors, etCoin,
          etDescription, etDirector, etRegion, etTitle, etYear, tvCoinHint, tvCoinLabel);
    }
    // getResourceName turns the numeric id left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
