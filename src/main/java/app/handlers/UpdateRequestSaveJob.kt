package app.handlers

import app.support.LoadingDialog
import com.talvoza.mymovie.model.UserRequestForm
import com.talvoza.mymovie.model.UserRequestItem
import com.talvoza.mymovie.ui.MyRequestsActivity

internal class UpdateRequestSaveJob(
    private val activity: MyRequestsActivity,
    private val item: UserRequestItem,
    private val form: UserRequestForm,
    private val loading: LoadingDialog,
) {
    /**
     * The loading dialog is dismissed before the result is inspected, so it closes on success,
     * rejection and failure alike.
     */
    suspend fun run() {
        val result = activity.api.updateRequest(item.id, form)
        loading.dismiss()
        result.onSuccess { response ->
            if (response.isSuccess) {
                val updated = item.copy(
                    title = form.title,
                    description = form.description,
                    year = form.year,
                    director = form.director,
                    actors = form.actors,
                    region = form.region
                )
                // The item is matched by id in the list; a missing item is skipped, and the
                // adapter gets the list again.
                val master = activity.items.indexOfFirst { it.id == item.id }
                if (master >= 0) activity.items[master] = updated
                activity.adapter.submitList(activity.items.toList())
                activity.showToast("已保存")
            } else {
                activity.showToast(response.message ?: "保存失败")
            }
        }.onFailure { error ->
            activity.handleError(error)
        }
    }
}
