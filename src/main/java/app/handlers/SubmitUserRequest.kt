/*
 * Submits a request form and dismisses the loading dialog on every outcome. On success it shows a
 * toast, removes the cached "user_info" entry and reloads the request list. A rejection shows the
 * server message, and a transport failure goes to handleError.
 */
package app.handlers

import app.support.DataCacheManager
import com.talvoza.mymovie.model.UserRequestForm
import com.talvoza.mymovie.ui.MyRequestsActivity
import app.support.LoadingDialog

suspend fun MyRequestsActivity.submitUserRequest(form: UserRequestForm, loadingDialog: LoadingDialog) {
        api.submitRequestForm(form)
            .onSuccess { res ->
                loadingDialog.dismiss()
                // isSuccess covers a request that reached the server but was rejected; onFailure
                // covers calls that did not complete.
                if (res.isSuccess) {
                    showToast("求片申请已提交")
                    // Drop the cached user info after a successful submission
                    DataCacheManager.getInstance(this@submitUserRequest).removeCache("user_info")
                    loadRequests(refresh = true, silent = false)
                } else {
                    showToast(res.message ?: "提交失败")
                }
            }
            .onFailure { throwable ->
                loadingDialog.dismiss()
                handleError(throwable)
            }
}
