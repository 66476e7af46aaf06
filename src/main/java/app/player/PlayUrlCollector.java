/*
 * Receives each ApiResult from the play-URL flow and turns it into LiveData posts on the view
 * model. A successful response with a usable URL becomes a PlaybackSession on loadingMutable.
 * Failures become text on messageMutable, except HTTP 401 and 403, which become a PlayDenied on
 * progressMutable. Every emit returns Unit.INSTANCE straight away without suspending.
 */
package app.player;

import android.util.Log;

import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.Continuation;
import app.text.StringUtils;

import com.talvoza.mymovie.model.PlayResponse;
import com.talvoza.mymovie.model.PlayUrlData;
import com.talvoza.mymovie.model.PlaybackSession;
import com.talvoza.mymovie.network.ApiErrorResult;
import com.talvoza.mymovie.network.ApiLoadingResult;
import com.talvoza.mymovie.network.ApiSuccessResult;
import com.talvoza.mymovie.network.ApiResult;
import com.talvoza.mymovie.network.ApiException;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Handles each ApiResult from the play-URL flow. ApiLoadingResult only logs, ApiSuccessResult
 * carries the response, and ApiErrorResult reports the failure. Any other result type throws.
 */
public final class PlayUrlCollector implements FlowCollector {
    /**
     * The constructor values are copied into each PlaybackSession that is built. defaultPlayId is
     * used only when the response's play_id is not positive.
     */
    public final int storedSourceId;
    public final int defaultPlayId;
    public final int qualityId;
    public final int sourceId;
    public final PlayerViewModelState viewModel;
    public final int vipLevel;

    public PlayUrlCollector(PlayerViewModelState viewModel, int defaultPlayId, int storedSourceId, int sourceId, int qualityId, int vipLevel) {
        this.viewModel = viewModel;
        this.defaultPlayId = defaultPlayId;
        this.storedSourceId = storedSourceId;
        this.sourceId = sourceId;
        this.qualityId = qualityId;
        this.vipLevel = vipLevel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int intValue;
        ApiResult result = (ApiResult) obj;
        boolean isPending = result instanceof ApiLoadingResult;
        PlayerViewModelState playerController = this.viewModel;
        if (isPending) {
            Log.d("PlayerConfigManager", "正在请求播放地址...");
            return Unit.INSTANCE;
        } else if (result instanceof ApiSuccessResult) {
            PlayResponse playResponse = (PlayResponse) ((ApiSuccessResult) result).value;
            // A null response or any code other than 200 posts the failure text, which holds the
            // received code or a fixed placeholder when there is no response.
            if (playResponse == null || playResponse.getCode() != 200) {
                Object code = playResponse != null ? playResponse.getCode() : "未知";
                String message = "获取播放地址失败: 响应码=" + code;
                playerController.messageMutable.postValue(message);
                Log.e("PlayerConfigManager", message);
            } else {
                // A 200 response must carry data, because play_id is read without a null check.
                intValue = playResponse.getData().getPlay_id();
                Integer num = new Integer(intValue);
                // Non-positive ids are discarded. For example, play_id 0 falls back to
                // defaultPlayId, while play_id 17 is kept as 17.
                if (num.intValue() <= 0) {
                    num = null;
                }
                if (num != null) {
                    intValue = num.intValue();
                } else {
                    intValue = this.defaultPlayId;
                }
                PlayUrlData data = playResponse.getData();
                // The session takes the resolved play id, the stored source, source, quality and
                // VIP values given at construction, an empty string and the response data.
                PlaybackSession playbackSession = new PlaybackSession(intValue, this.storedSourceId, this.sourceId, this.qualityId, this.vipLevel, "", data);
                // A blank URL, checked through the session's currentUrl, posts a message instead
                // of the session, so observers of loadingMutable never receive a session without a
                // playable URL.
                if (StringUtils.isBlank(playbackSession.currentUrl())) {
                    playerController.messageMutable.postValue("获取到的播放地址为空");
                    Log.e("PlayerConfigManager", "获取到的播放地址为空");
                } else {
                    playerController.loadingMutable.postValue(playbackSession);
                    playbackSession.currentUrl();
                }
            }
            // stateMutable becomes false on every ApiSuccessResult outcome, whether it succeeded
            // or failed, and on the ApiErrorResult path as well.
            playerController.stateMutable.postValue(Boolean.FALSE);
            return Unit.INSTANCE;
        } else if (result instanceof ApiErrorResult) {
            ApiErrorResult error = (ApiErrorResult) result;
            Throwable cause = error.cause;
            String errorMessage = error.message;
            if (errorMessage == null) {
                errorMessage = "获取播放地址失败";
            }
            // Only an ApiException carries an HTTP status. Any other cause, or none, falls through
            // to the generic message path.
            ApiException httpException = cause instanceof ApiException ? (ApiException) cause : null;
            if (httpException != null) {
                intValue = httpException.getCode();
                // 401 and 403 each get their own text and go to progressMutable as a PlayDenied
                // with the status, so observers can react to denials apart from ordinary errors.
                // They are logged as warnings.
                if (intValue == 401 || intValue == 403) {
                    String denyMessage;
                    if (intValue == 401) {
                        denyMessage = "请先登录并开通 VIP 会员";
                    } else {
                        denyMessage = "需要开通 VIP 会员";
                    }
                    playerController.progressMutable.postValue(new PlayDenied(intValue, denyMessage));
                    Log.w("PlayerConfigManager", "播放地址被拒绝: status=" + intValue);
                } else {
                    playerController.messageMutable.postValue(errorMessage);
                    Log.e("PlayerConfigManager", "获取播放地址异常: ".concat(errorMessage));
                }
            } else {
                playerController.messageMutable.postValue(errorMessage);
                Log.e("PlayerConfigManager", "获取播放地址异常: ".concat(errorMessage));
            }
            playerController.stateMutable.postValue(Boolean.FALSE);
            return Unit.INSTANCE;
        } else {
            // Any other ApiResult type throws out of emit into the collecting coroutine.
            throw new NoWhenBranchMatchedException();
        }
    }
}
