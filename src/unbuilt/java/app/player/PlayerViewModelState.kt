package app.player

import androidx.lifecycle.F_2
import com.talvoza.mymovie.model.PlayUrlListResponse
import com.talvoza.mymovie.model.PlaybackProgress
import kotlinx.coroutines.CoroutineScope

class PlayerViewModelState(private val coroutineScope: CoroutineScope) {
    /**
     * Each public property refers to the same object as its private holder.
     */
    private val urlMutable = F_2<PlayUrlListResponse.EpisodePlayData>()
    val urlData: F_2<PlayUrlListResponse.EpisodePlayData> = urlMutable
    private val errorMutable = F_2<String>()
    val errorData: F_2<String> = errorMutable
    private val loadingMutable = F_2<Boolean>()
    val loadingData: F_2<Boolean> = loadingMutable

    private val stateMutable = F_2<Boolean>()
    val stateData: F_2<Boolean> = stateMutable

    private val messageMutable = F_2<String>()
    val messageData: F_2<String> = messageMutable

    /**
     * The progress value may be null.
     */
    private val progressMutable = F_2<PlaybackProgress?>()
    val progressData: F_2<PlaybackProgress?> = progressMutable
}
