/*
 * Builds and shows a bottom sheet of VIP plans for a user, then loads the plans in the activity's
 * lifecycle scope. The other tasks reach its dialog, repository, views and adapter through its
 * public members. They report back through the onPurchased and onDismiss callbacks.
 */
package app.handlers

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickHandler
import app.ui.list.ActionClickListener
import app.ui.list.EpisodeAdapter2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvoza.mymovie.R
import com.talvoza.mymovie.model.UserInfo
import com.talvoza.mymovie.model.VipPlan
import com.talvoza.mymovie.network.ApiService
import kotlinx.coroutines.launch

class VipPlansBottomSheet(
    val activity: AppCompatActivity,
    val user: UserInfo,
    val onPurchased: () -> Unit,
    val onDismiss: () -> Unit,
) {
    val dialog = BottomSheetDialog(activity)
    val repository = ApiService.getInstance()

    /**
     * The view fields and the adapter are assigned only in show(), so any task that touches them
     * needs show() to have run first.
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

        // The status and balance come from the UserInfo passed in at construction and are not
        // refreshed while the sheet is open.
        tvStatus.text = if (user.isVip) {
            "当前：VIP 会员，${user.vipExpireDateText} 到期"
        } else {
            "当前：普通会员"
        }
        tvBalance.text = "余额 ¥${user.balanceText}"
        // A selection updates the shortfall hint and the purchase button (ClickHandler kind 11).
        adapter = EpisodeAdapter2<VipPlan> { plan -> ClickHandler(11, this)(plan) }
        // The layout gives the list no layout manager; without one no plan row is ever shown.
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        // Confirm and buy from the balance, or with too little balance go to the recharge screen.
        btnPurchase.setOnClickListener(ActionClickListener(5, this))

        // The dialog is shown before loading starts, because LoadVipPlansTask drops its result
        // when the dialog is no longer showing.
        dialog.show()
        // lifecycleScope ties the load to the activity and cancels it when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            LoadVipPlansTask(this@VipPlansBottomSheet)()
        }
    }
}
