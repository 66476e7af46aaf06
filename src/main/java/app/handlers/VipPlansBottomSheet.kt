package app.handlers

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.EpisodeAdapter2
import app.support.LoadingDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.UserInfo
import com.talvoza.mymovie.model.VipPlan
import com.talvoza.mymovie.network.ApiService
import kotlinx.coroutines.launch

/**
 * Bottom sheet for buying a VIP plan. onPurchased runs after a successful purchase; onDismiss runs
 * when session expiry closes the sheet.
 */
class VipPlansBottomSheet(
    val activity: AppCompatActivity,
    val user: UserInfo,
    val onPurchased: () -> Unit,
    val onDismiss: () -> Unit,
) {
    val dialog = BottomSheetDialog(activity)
    val repository = ApiService.getInstance()

    /**
     * Bound in show(); both tasks read these, so neither may run before show().
     */
    lateinit var tvStatus: TextView
    lateinit var tvBalance: TextView
    lateinit var tvEmpty: TextView
    lateinit var hintText: TextView
    lateinit var btnPurchase: TextView
    lateinit var adapter: EpisodeAdapter2<VipPlan>

    fun show() {
        val view = activity.layoutInflater.inflate(R.layout.bottom_sheet_vip_plans, null)
        dialog.setContentView(view)

        tvStatus = view.findViewById(R.id.vip_status_text)
        tvBalance = view.findViewById(R.id.balance_text)
        tvEmpty = view.findViewById(R.id.vip_plans_empty_text)
        hintText = view.findViewById(R.id.vip_plans_hint_text)
        btnPurchase = view.findViewById(R.id.purchase_vip_btn)
        val recyclerView = view.findViewById<RecyclerView>(R.id.vip_plans_recycler)

        tvStatus.text = if (user.isVip) {
            "当前：VIP 会员，${user.vipExpireDateText} 到期"
        } else {
            "当前：普通会员"
        }
        tvBalance.text = "余额 ¥${user.balanceText}"
        // A selection updates the purchase button; a null plan hides it.
        adapter = EpisodeAdapter2<VipPlan> { plan -> updatePurchaseButton(plan) }
        // The layout gives the list no layout manager; without one no plan row is ever shown.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        btnPurchase.setOnClickListener {
            // Taps do nothing while no plan is selected, including selectedPosition -1.
            adapter.items.getOrNull(adapter.selectedPosition)?.let { plan -> purchase(plan) }
        }

        // Show before loading, because LoadVipPlansTask drops its result once the dialog is no
        // longer showing.
        dialog.show()
        activity.lifecycleScope.launch {
            LoadVipPlansTask(this@VipPlansBottomSheet)()
        }
    }

    private fun updatePurchaseButton(plan: VipPlan?) {
        btnPurchase.visibility = if (plan == null) View.GONE else View.VISIBLE
        // A priceText of "¥30.00" gives "¥30.00 开通" (priceText already holds the ¥ sign).
        btnPurchase.text = plan?.let { "${it.priceText} 开通" } ?: "购买"
    }

    private fun purchase(plan: VipPlan) {
        val loading = LoadingDialog(activity)
        // PurchaseVipPlanTask dismisses this once the request returns.
        loading.show("开通中...")

        activity.lifecycleScope.launch {
            PurchaseVipPlanTask(this@VipPlansBottomSheet, plan, loading)()
        }
    }
}
