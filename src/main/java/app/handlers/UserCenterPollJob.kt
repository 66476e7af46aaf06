package app.handlers

import com.talvoza.mymovie.model.ProfileStatsResponse
import com.talvoza.mymovie.network.ApiService
import com.talvoza.mymovie.ui.UserCenterActivity
import kotlinx.coroutines.CoroutineScope

class UserCenterPollJob(private val activity: UserCenterActivity) {
    suspend operator fun invoke(scope: CoroutineScope): Result<ProfileStatsResponse> {
        val apiService: ApiService = activity.apiService
        // getProfileStats's Result is returned unchanged, so failures are handled by the caller.
        return apiService.getProfileStats()
    }
}
