/*
 * Holds typed references to the views of the activity_recharge layout. An instance is built either
 * by inflate, which inflates the layout and passes its root to bind, or by calling bind directly
 * on an inflated root. bind walks twenty-three ids in a fixed order and returns a binding only
 * when all of them are found; otherwise it throws a NullPointerException naming the first missing
 * id. The pay_alipay and pay_wxpay views are each wrapped in a separate ItemPayMethodBinding, and
 * the ConstraintLayout root is exposed through getRoot.
 */
package com.talvoza.mymovie.databinding;

import util.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.talvoza.mymovie.R;

public final class ActivityRechargeBinding implements ViewBinding {
  /**
   * Held only so getRoot can return it; no public field aliases the root in this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * btnCancelPending, btnCheckPaid, btnPay and btnReopenPay are typed as TextView, so bind's cast
   * accepts any TextView subclass in the layout and callers get only TextView methods.
   */
  @NonNull
  public final TextView btnCancelPending;

  @NonNull
  public final TextView btnCheckPaid;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnReopenPay;

  /**
   * Typed as MaterialCardView, while card_vip_intent below is only a LinearLayout; if the layout
   * changes either view to an incompatible class, bind's cast throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView cardPending;

  @NonNull
  public final LinearLayout cardVipIntent;

  @NonNull
  public final LinearLayout customAmountBox;

  /**
   * Holds whatever text the user typed; this class does not parse or check it.
   */
  @NonNull
  public final EditText etCustomAmount;

  @NonNull
  public final ImageView ivBack;

  /**
   * This field and payWxpay are both ItemPayMethodBinding but wrap different views, so the same
   * field names inside each refer to separate children.
   */
  @NonNull
  public final ItemPayMethodBinding payAlipay;

  @NonNull
  public final ItemPayMethodBinding payWxpay;

  @NonNull
  public final ProgressBar pendingProgress;

  @NonNull
  public final RecyclerView rvAmounts;

  /**
   * The ranking layout uses the same scroll_view id name, but each bind searches only under its
   * own root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPendingDesc;

  @NonNull
  public final TextView tvPendingOrder;

  @NonNull
  public final TextView tvPendingTitle;

  @NonNull
  public final TextView tvVipIntentDesc;

  @NonNull
  public final TextView tvVipIntentTitle;

  /**
   * Called only from bind once all twenty-three lookups have succeeded; it stores the references
   * without checking them.
   */
  private ActivityRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull TextView btnCancelPending,
      @NonNull TextView btnCheckPaid, @NonNull TextView btnPay, @NonNull TextView btnReopenPay,
      @NonNull MaterialCardView cardPending, @NonNull LinearLayout cardVipIntent,
      @NonNull LinearLayout customAmountBox, @NonNull EditText etCustomAmount,
      @NonNull ImageView ivBack, @NonNull ItemPayMethodBinding payAlipay,
      @NonNull ItemPayMethodBinding payWxpay, @NonNull ProgressBar pendingProgress,
      @NonNull RecyclerView rvAmounts, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout topBar, @NonNull TextView tvBalance, @NonNull TextView tvPayAmount,
      @NonNull TextView tvPendingDesc, @NonNull TextView tvPendingOrder,
      @NonNull TextView tvPendingTitle, @NonNull TextView tvVipIntentDesc,
      @NonNull TextView tvVipIntentTitle) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnCancelPending = btnCancelPending;
    this.btnCheckPaid = btnCheckPaid;
    this.btnPay = btnPay;
    this.btnReopenPay = btnReopenPay;
    this.cardPending = cardPending;
    this.cardVipIntent = cardVipIntent;
    this.customAmountBox = customAmountBox;
    this.etCustomAmount = etCustomAmount;
    this.ivBack = ivBack;
    this.payAlipay = payAlipay;
    this.payWxpay = payWxpay;
    this.pendingProgress = pendingProgress;
    this.rvAmounts = rvAmounts;
    this.scrollView = scrollView;
    this.topBar = topBar;
    this.tvBalance = tvBalance;
    this.tvPayAmount = tvPayAmount;
    this.tvPendingDesc = tvPendingDesc;
    this.tvPendingOrder = tvPendingOrder;
    this.tvPendingTitle = tvPendingTitle;
    this.tvVipIntentDesc = tvVipIntentDesc;
    this.tvVipIntentTitle = tvVipIntentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated detached and without LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs; with
    // true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any missing view breaks out of this labeled block, skipping the return and leaving id at the
    // failed lookup. For example, if rv_amounts is absent, the lookups stop there, id equals
    // R.id.rv_amounts, and later ids such as tv_balance are never checked.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_cancel_pending;
      TextView btnCancelPending = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (btnCancelPending == null) {
        break missingId;
      }

      id = R.id.btn_check_paid;
      TextView btnCheckPaid = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (btnCheckPaid == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      TextView btnPay = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btn_reopen_pay;
      TextView btnReopenPay = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (btnReopenPay == null) {
        break missingId;
      }

      id = R.id.card_pending;
      MaterialCardView cardPending = (MaterialCardView) ViewFinder.findChildViewById(id, rootView);
      if (cardPending == null) {
        break missingId;
      }

      id = R.id.card_vip_intent;
      LinearLayout cardVipIntent = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (cardVipIntent == null) {
        break missingId;
      }

      id = R.id.custom_amount_box;
      LinearLayout customAmountBox = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (customAmountBox == null) {
        break missingId;
      }

      id = R.id.et_custom_amount;
      EditText etCustomAmount = (EditText) ViewFinder.findChildViewById(id, rootView);
      if (etCustomAmount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pay_alipay;
      // Looked up as a plain View because it is an included layout; the binding built below
      // resolves its inner views.
      View payAlipay = ViewFinder.findChildViewById(id, rootView);
      if (payAlipay == null) {
        break missingId;
      }
      ItemPayMethodBinding binding_payAlipay = ItemPayMethodBinding.bind(payAlipay);

      id = R.id.pay_wxpay;
      View payWxpay = ViewFinder.findChildViewById(id, rootView);
      if (payWxpay == null) {
        break missingId;
      }
      // Same binding class as payAlipay, but a separate bind call on a separate view, so the two
      // objects wrap different views.
      ItemPayMethodBinding binding_payWxpay = ItemPayMethodBinding.bind(payWxpay);

      id = R.id.pending_progress;
      ProgressBar pendingProgress = (ProgressBar) ViewFinder.findChildViewById(id, rootView);
      if (pendingProgress == null) {
        break missingId;
      }

      id = R.id.rv_amounts;
      RecyclerView rvAmounts = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rvAmounts == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView tvPayAmount = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_pending_desc;
      TextView tvPendingDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPendingDesc == null) {
        break missingId;
      }

      id = R.id.tv_pending_order;
      TextView tvPendingOrder = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPendingOrder == null) {
        break missingId;
      }

      id = R.id.tv_pending_title;
      TextView tvPendingTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPendingTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_intent_desc;
      TextView tvVipIntentDesc = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvVipIntentDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_intent_title;
      TextView tvVipIntentTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (tvVipIntentTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException only once all the views have been found.
      return new ActivityRechargeBinding((ConstraintLayout) rootView, bottomBar,
          btnCancelPending, btnCheckPaid, btnPay, btnReopenPay, cardPending, cardVipIntent,
          customAmountBox, etCustomAmount, ivBack, binding_payAlipay, binding_payWxpay,
          pendingProgress, rvAmounts, scrollView, topBar, tvBalance, tvPayAmount, tvPendingDesc,
          tvPendingOrder, tvPendingTitle, tvVipIntentDesc, tvVipIntentTitle);
    }
    // Runs only after a break; getResourceName converts the failed int id into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
