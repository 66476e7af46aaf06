package app.handlers

import com.talvoza.mymovie.model.RecentActivitiesResponse
import com.talvoza.mymovie.network.ApiService
import com.talvoza.mymovie.ui.UserCenterActivity
import kotlinx.coroutines.CoroutineScope

class UserCenterFetchJob(private val activity: UserCenterActivity) {
    suspend operator fun invoke(scope: CoroutineScope): Result<RecentActivitiesResponse> {
        val apiService: ApiService = activity.apiService
        // getRecentActivities's Result is returned unchanged, so failures are handled by the caller.
        return apiService.getRecentActivities(10)
    }
}
