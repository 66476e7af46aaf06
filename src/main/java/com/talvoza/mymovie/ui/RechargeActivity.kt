package com.talvoza.mymovie.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.ClickHandler
import app.core.MultiClickListener
import app.handlers.InputWatcher
import app.handlers.RechargeAmountContinuation
import app.handlers.RechargeClickListener
import app.handlers.RechargeLayoutTask
import app.handlers.UserInfoRefreshContinuation
import app.handlers.paymentPollTask
import app.support.AppSessionUtils
import app.support.LoadingDialog
import app.support.PendingOrder
import app.ui.list.ContentListAdapter
import com.talvoza.mymovie.databinding.ActivityRechargeBinding
import com.talvoza.mymovie.model.PayType
import com.talvoza.mymovie.model.UserInfo
import com.talvoza.mymovie.model.VipRechargeIntent
import com.talvoza.mymovie.network.ApiService
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Recharge screen: pick a preset or custom amount and a pay channel, create the order, pay in the
 * browser, then confirm the payment. Extras: suggest_amount (Int) and vip_intent
 * (VipRechargeIntent, when the recharge is meant to open a VIP plan). The pending order lives in
 * the prefs file pending_recharge until it is paid or abandoned.
 */
class RechargeActivity : AppCompatActivity() {

    lateinit var binding: ActivityRechargeBinding
    val orderRepository: ApiService = ApiService.getInstance()
    lateinit var amountAdapter: ContentListAdapter

    var payType: PayType = PayType.ALIPAY
    var payAmount = 0
    var vipIntent: VipRechargeIntent? = null

    /** Set while the custom amount field is changed by code rather than by the user. */
    var updatingCustomAmount = false

    /** The progress dialog of the order or payment check in progress. */
    var loadingDialog: LoadingDialog? = null
    var checkTask: LoadingDialog?
        get() = loadingDialog
        set(value) { loadingDialog = value }

    /** The background payment poll started on return from the browser. */
    var payJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRechargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppSessionUtils.setTransparentStatusBar(this)
        binding.topBar.post(RechargeLayoutTask(this, 0))

        vipIntent = intent.getSerializableExtra("vip_intent") as? VipRechargeIntent
        val suggestAmount = intent.getIntExtra("suggest_amount", 0)
        val intentData = vipIntent
        if (intentData != null) {
            binding.cardVipIntent.visibility = View.VISIBLE
            binding.tvVipIntentTitle.text = "开通「${intentData.title}」"
            binding.tvVipIntentDesc.text = "充值到账后将自动开通，至少需充值 ¥${intentData.minAmount}"
        } else {
            binding.cardVipIntent.visibility = View.GONE
        }

        amountAdapter = ContentListAdapter(ClickHandler(10, this))
        binding.rvAmounts.layoutManager = GridLayoutManager(this, 3)
        binding.rvAmounts.adapter = amountAdapter
        binding.etCustomAmount.addTextChangedListener(InputWatcher(0, this))

        binding.payAlipay.root.setOnClickListener(MultiClickListener(this, PayType.ALIPAY, 13))
        binding.payWxpay.root.setOnClickListener(MultiClickListener(this, PayType.WXPAY, 13))
        refreshPayMethods()

        binding.ivBack.setOnClickListener(RechargeClickListener(this, 0))
        binding.btnPay.setOnClickListener(RechargeClickListener(this, 1))
        binding.btnCheckPaid.setOnClickListener(RechargeClickListener(this, 2))
        binding.btnReopenPay.setOnClickListener(RechargeClickListener(this, 3))
        binding.btnCancelPending.setOnClickListener(RechargeClickListener(this, 4))

        updatePayAmount(0)
        showPendingState()
        lifecycleScope.launch { RechargeAmountContinuation(this@RechargeActivity, suggestAmount) }
        lifecycleScope.launch { UserInfoRefreshContinuation(this@RechargeActivity) }
    }

    override fun onResume() {
        super.onResume()
        // Back from the browser: an open order is checked in the background.
        checkPendingOrder()
    }

    override fun onDestroy() {
        super.onDestroy()
        payJob?.cancel()
        cancelCheckTask()
    }

    /** Marks the chosen pay channel. */
    fun refreshPayMethods() {
        val rows = listOf(binding.payAlipay to PayType.ALIPAY, binding.payWxpay to PayType.WXPAY)
        for ((row, type) in rows) {
            row.payTitle.text = type.label
            row.paySubtitle.text = type.subLabel
            row.payCheck.visibility = if (type == payType) View.VISIBLE else View.INVISIBLE
        }
    }

    fun updatePayAmount(amount: Int) {
        payAmount = amount
        binding.tvPayAmount.text = "¥$amount"
        binding.btnPay.alpha = if (amount > 0) 1.0f else 0.5f
    }

    fun cancelCheckTask() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** Shows the pending-order card while an order waits for payment, else the pay bar. */
    fun showPendingState() {
        val pending = loadPendingOrder(this)
        if (pending == null) {
            binding.cardPending.visibility = View.GONE
            binding.bottomBar.visibility = View.VISIBLE
            return
        }
        binding.cardPending.visibility = View.VISIBLE
        binding.bottomBar.visibility = View.GONE
        binding.tvPendingTitle.text = "等待支付结果"
        binding.tvPendingDesc.text = "充值 ¥${pending.amount}，支付完成后点击「我已支付」"
        binding.tvPendingOrder.text = "订单号：${pending.orderId}"
        binding.pendingProgress.visibility = View.VISIBLE
    }

    /**
     * Polls an open order in the background; with no order left, only the balance is reloaded.
     */
    fun checkPendingOrder() {
        val pending = loadPendingOrder(this)
        if (pending == null) {
            lifecycleScope.launch { UserInfoRefreshContinuation(this@RechargeActivity) }
            return
        }
        payJob?.cancel()
        payJob = lifecycleScope.launch { paymentPollTask(false, this@RechargeActivity, pending) }
    }

    /** The "I have paid" check, with a progress dialog. */
    fun queryPaymentResult(showToast: Boolean) {
        val pending = loadPendingOrder(this)
        if (pending == null) {
            if (showToast) showToast("没有待确认的订单")
            return
        }
        payJob?.cancel()
        payJob = lifecycleScope.launch { paymentPollTask(showToast, this@RechargeActivity, pending) }
    }

    fun openBrowser(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            showToast("无法打开支付页面")
        }
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showUserInfo(user: UserInfo) {
        binding.tvBalance.text = "¥" + user.balanceText
    }

    companion object {
        /** Built-in amounts (yuan), used when the server gives none. */
        @JvmField
        val RECHARGE_OPTIONS: List<Int> = listOf(10, 30, 50, 100, 200, 500)

        @JvmField
        val presetAmounts: List<Int> = RECHARGE_OPTIONS

        /**
         * The order waiting for payment, from prefs pending_recharge (written when the order is
         * created), or null when there is none.
         */
        @JvmStatic
        fun loadPendingOrder(context: Context): PendingOrder? {
            val prefs = context.getSharedPreferences("pending_recharge", Context.MODE_PRIVATE)
            val orderId = prefs.getString("order_id", null)
            if (orderId.isNullOrBlank()) return null
            return PendingOrder(
                orderId,
                prefs.getString("pay_link", "") ?: "",
                prefs.getInt("amount", 0),
                prefs.getLong("created_at", 0L),
                prefs.getBoolean("auto_vip", false),
                prefs.getString("vip_title", "") ?: ""
            )
        }
    }
}
