/*
 * Fetches the current user info through the activity's ApiService and returns its Result
 * unchanged, so the caller handles both success and failure.
 */
package app.handlers

import com.talvoza.mymovie.model.UserInfoResponse
import com.talvoza.mymovie.network.ApiService
import com.talvoza.mymovie.ui.UserCenterActivity
import kotlinx.coroutines.CoroutineScope

class UserCenterSyncJob(private val activity: UserCenterActivity) {
    suspend operator fun invoke(scope: CoroutineScope): Result<UserInfoResponse> {
        val apiService: ApiService = activity.apiService
        return apiService.getUserInfo()
    }
}
