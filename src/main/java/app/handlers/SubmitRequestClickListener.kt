/*
 * Validates and submits the create or edit request dialog. Title, year and region are checked in
 * that order, and the first empty one gets an error and focus while the dialog stays open. With
 * isEdit, a coin amount is checked against the activity's minimum and the cached user balance;
 * otherwise coin is 0. After that the form is built and the dialog closed. A null existingItem
 * leads to submitUserRequest, while an existing item is saved by UpdateRequestSaveJob only if a
 * text field changed, each under a loading dialog.
 */
package app.handlers

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.support.LoadingDialog
import app.support.DataCacheManager
import com.google.gson.reflect.TypeToken
import com.talvoza.mymovie.model.UserInfo
import com.talvoza.mymovie.model.UserRequestForm
import com.talvoza.mymovie.model.UserRequestItem
import com.talvoza.mymovie.ui.MyRequestsActivity
import kotlinx.coroutines.launch

internal class SubmitRequestClickListener(private val titleInput: EditText, private val yearInput: EditText, private val regionInput: EditText, private val coinInput: EditText, private val descriptionInput: EditText, private val directorInput: EditText, private val actorsInput: EditText, private val dialog: AlertDialog, private val existingItem: UserRequestItem?, private val activity: MyRequestsActivity, private val isEdit: Boolean) : View.OnClickListener {
    override fun onClick(view: View) {
        val title = titleInput.text?.toString()?.trim().orEmpty()
        val year = yearInput.text?.toString()?.trim().orEmpty()
        val region = regionInput.text?.toString()?.trim().orEmpty()
        if (title.isEmpty()) {
            titleInput.setError("请输入影片名称")
            titleInput.requestFocus()
            return
        }
        if (year.isEmpty()) {
            yearInput.setError("请输入年份")
            yearInput.requestFocus()
            return
        }
        if (region.isEmpty()) {
            regionInput.setError("请输入国家 / 地区")
            regionInput.requestFocus()
            return
        }
        var coin = if (isEdit) {
            // Text that is not an integer counts as 0 coins.
            val parsedCoin = coinInput.text?.toString()?.trim()?.toIntOrNull() ?: 0
            val requiredCoin = if (activity.coinCost >= 0) activity.coinCost else 0
            // A negative coinCost means no minimum; e.g. coinCost 10 rejects 5 but accepts 10.
            if (requiredCoin > 0 && parsedCoin < requiredCoin) {
                coinInput.setError("最低需要 ${requiredCoin} 金币")
                coinInput.requestFocus()
                return
            }
            val native = DataCacheManager.getInstance(activity).getCache("user_info", object : TypeToken<UserInfo>() {}) as UserInfo?
            val coinValue = native?.coin
            // Skipped when no user_info is cached; e.g. a balance of 12 rejects 15.
            if (coinValue != null && parsedCoin > coinValue) {
                coinInput.setError("金币不足（当前 $coinValue）")
                coinInput.requestFocus()
                return
            }
            parsedCoin
        } else 0
        val description = descriptionInput.text?.toString()?.trim().orEmpty()
        val director = directorInput.text?.toString()?.trim().orEmpty()
        val actors = actorsInput.text?.toString()?.trim().orEmpty()
        val formData = UserRequestForm(title, year, region, description, director, actors, coin)
        // Reached only after every check has passed, so a failed check keeps the dialog open for
        // correction.
        dialog.dismiss()
        val requestItem = existingItem
        if (requestItem == null) {
            val value = activity
            val dialog = LoadingDialog(value, "正在提交\u2026")
            dialog.show()
            // The loading dialog is handed to submitUserRequest inside the activity's
            // lifecycleScope.
            value.lifecycleScope.launch {
                activity.submitUserRequest(formData, dialog)
            }
            return
        }
        val itemTitle = requestItem.title
        val itemYear = requestItem.year
        val itemRegion = requestItem.region
        val itemSynopsis = requestItem.description
        val itemDirector = requestItem.director
        val itemActors = requestItem.actors
        // Null stored fields compare as empty strings; coin is not compared, so an edit that
        // changes only the coin returns without saving.
        val unchanged = formData.title == (itemTitle ?: "") && formData.year == (itemYear ?: "") && formData.region == (itemRegion ?: "") && formData.description == (itemSynopsis ?: "") && formData.director == (itemDirector ?: "") && formData.actors == (itemActors ?: "")
        if (unchanged) return
        val value = activity
        val dialog = LoadingDialog(value, "正在保存\u2026")
        dialog.show()
        value.lifecycleScope.launch {
            UpdateRequestSaveJob(activity, requestItem, formData, dialog).run()
        }
    }
}
