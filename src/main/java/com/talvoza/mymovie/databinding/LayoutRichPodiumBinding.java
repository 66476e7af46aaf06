/*
 * Binds the layout_rich_podium tree: a LinearLayout root, four header views, and three slot views,
 * each wrapped in a nested ViewRichPodiumSlotBinding. bind resolves the header ids, then each slot
 * id, and for each slot found it calls ViewRichPodiumSlotBinding.bind on that slot view before
 * moving to the next. The inflate paths inflate the layout, attach it when asked and end in the
 * same bind.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvoza.mymovie.R;

public final class LayoutRichPodiumBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerIconBg;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerTopPill;

  @NonNull
  public final ViewRichPodiumSlotBinding slotFirst;

  @NonNull
  public final ViewRichPodiumSlotBinding slotSecond;

  @NonNull
  public final ViewRichPodiumSlotBinding slotThird;

  private LayoutRichPodiumBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout headerIconBg, @NonNull TextView headerSubtitle,
      @NonNull TextView headerTitle, @NonNull TextView headerTopPill,
      @NonNull ViewRichPodiumSlotBinding slotFirst, @NonNull ViewRichPodiumSlotBinding slotSecond,
      @NonNull ViewRichPodiumSlotBinding slotThird) {
    this.rootView = rootView;
    this.headerIconBg = headerIconBg;
    this.headerSubtitle = headerSubtitle;
    this.headerTitle = headerTitle;
    this.headerTopPill = headerTopPill;
    this.slotFirst = slotFirst;
    this.slotSecond = slotSecond;
    this.slotThird = slotThird;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRichPodiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRichPodiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent is used only for layout params. attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_rich_podium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRichPodiumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_icon_bg;
      FrameLayout headerIconBg = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
      if (headerIconBg == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      TextView headerSubtitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_top_pill;
      TextView headerTopPill = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (headerTopPill == null) {
        break missingId;
      }

      id = R.id.slot_first;
      // Slots are fetched as plain View because their typed children are resolved by the nested
      // binding, not here.
      View slotFirst = ViewFinder.findChildViewById(id, rootView);
      if (slotFirst == null) {
        break missingId;
      }
      // A failure inside the nested bind is not caught by this block. It throws its own
      // NullPointerException naming the slot's missing child id, so a message can name an id from
      // view_rich_podium_slot rather than from this layout. Example: if slot_first is present but
      // its tv_coin is absent, the message names tv_coin and slot_second is never looked up.
      ViewRichPodiumSlotBinding slotFirstBinding = ViewRichPodiumSlotBinding.bind(slotFirst);

      id = R.id.slot_second;
      View slotSecond = ViewFinder.findChildViewById(id, rootView);
      if (slotSecond == null) {
        break missingId;
      }
      ViewRichPodiumSlotBinding slotSecondBinding = ViewRichPodiumSlotBinding.bind(slotSecond);

      id = R.id.slot_third;
      View slotThird = ViewFinder.findChildViewById(id, rootView);
      if (slotThird == null) {
        break missingId;
      }
      ViewRichPodiumSlotBinding slotThirdBinding = ViewRichPodiumSlotBinding.bind(slotThird);

      // Only reached when all seven lookups and the three nested binds succeed. The root cast
      // throws ClassCastException if the root is not a LinearLayout.
      return new LayoutRichPodiumBinding((LinearLayout) rootView, headerIconBg, headerSubtitle,
          headerTitle, headerTopPill, slotFirstBinding, slotSecondBinding, slotThirdBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
