package app.player

import androidx.lifecycle.MutableLiveData
import com.talvoza.mymovie.model.AdInfo
import com.talvoza.mymovie.model.PlayUrlLine
import com.talvoza.mymovie.model.PlaybackSession
import kotlinx.coroutines.CoroutineScope

class PlayerViewModelState(val coroutineScope: CoroutineScope) {
    /**
     * Each public property refers to the same object as its mutable holder.
     */
    @JvmField val urlMutable = MutableLiveData<List<PlaybackSession>>()
    val urlData: MutableLiveData<List<PlaybackSession>> = urlMutable
    @JvmField val errorMutable = MutableLiveData<String?>()
    val errorData: MutableLiveData<String?> = errorMutable
    /** The play session whose URL was fetched (null when reset). */
    @JvmField val loadingMutable = MutableLiveData<PlaybackSession?>()
    val loadingData: MutableLiveData<PlaybackSession?> = loadingMutable

    @JvmField val stateMutable = MutableLiveData<Boolean>()
    val stateData: MutableLiveData<Boolean> = stateMutable

    @JvmField val messageMutable = MutableLiveData<String?>()
    val messageData: MutableLiveData<String?> = messageMutable

    /**
     * A refused play URL (PlayDenied, 401/403); null when reset.
     */
    @JvmField val progressMutable = MutableLiveData<PlayDenied?>()
    val progressData: MutableLiveData<PlayDenied?> = progressMutable

    /** The play lines of the movie shown (set with the detail). */
    @JvmField val playUrlsLiveData = MutableLiveData<List<PlayUrlLine>>()

    /** The first valid pre-roll ad of the movie shown, or null. */
    @JvmField val prerollAdLiveData = MutableLiveData<AdInfo?>()
}
