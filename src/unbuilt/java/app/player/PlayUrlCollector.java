package app.player;

import android.util.Log;

import app.core.UnitResult;
import app.coroutines.ContinuationCallback;
import app.errors.InvalidStateException;
import app.logging.ErrorSink;
import app.text.StringUtils;

import com.talvoza.mymovie.model.PlayResponse;
import com.talvoza.mymovie.model.PlayUrlData;
import com.talvoza.mymovie.model.PlaybackSession;
import com.talvoza.mymovie.network.ApiException;
import com.talvoza.mymovie.network.ApiErrorResult;
import com.talvoza.mymovie.network.ApiLoadingResult;
import com.talvoza.mymovie.network.ApiResult;
import com.talvoza.mymovie.network.ApiException2;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Handles each ApiResult from the play-URL flow. ApiErrorResult only logs, ApiLoadingResult
 * carries the response, and ApiException reports the failure. Any other result type throws.
 */
public final class PlayUrlCollector implements FlowCollector {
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
    public final Object emit(Object obj, ContinuationCallback continuation) {
        int intValue;
        ApiResult result = (ApiResult) obj;
        boolean isPending = result instanceof ApiErrorResult;
        PlayerViewModelState playerController = this.viewModel;
        if (isPending) {
            ErrorSink.accept(Log.d("PlayerConfigManager", "正在请求播放地址..."));
            return UnitResult.INSTANCE;
        } else if (result instanceof ApiLoadingResult) {
            PlayResponse playResponse = (PlayResponse) ((ApiLoadingResult) result).value;
            // A null response or any code other than 200 becomes a message. The code shows as "未知"
            // when the response itself is null.
            if (playResponse == null || playResponse.getCode() != 200) {
                Object code = playResponse != null ? playResponse.getCode() : "未知";
                String message = "获取播放地址失败: 响应码=" + code;
                playerController.messageMutable.g(message);
                Log.e("PlayerConfigManager", message);
            } else {
                // A code of 200 is taken to mean getData() is non-null.
                intValue = playResponse.getData().getPlay_id();
                Integer num = new Integer(intValue);
                // A play_id of zero or less falls back to defaultPlayId. For example, 0 gives
                // defaultPlayId and 7 gives 7.
                if (num.intValue() <= 0) {
                    num = null;
                }
                if (num != null) {
                    intValue = num.intValue();
                } else {
                    intValue = this.defaultPlayId;
                }
                PlayUrlData data = playResponse.getData();
                PlaybackSession playbackSession = new PlaybackSession(intValue, this.storedSourceId, this.sourceId, this.qualityId, this.vipLevel, "", data);
                // A session with a blank current URL is reported as a message and is never
                // published to loadingMutable.
                if (StringUtils.isBlank(playbackSession.currentUrl())) {
                    playerController.messageMutable.g("获取到的播放地址为空");
                    Log.e("PlayerConfigManager", "获取到的播放地址为空");
                } else {
                    playerController.loadingMutable.g(playbackSession);
                    playbackSession.currentUrl();
                }
            }
            // stateMutable becomes false on every ApiLoadingResult outcome, whether it succeeded
            // or failed, and on the ApiException path as well.
            playerController.stateMutable.g(Boolean.FALSE);
            return UnitResult.INSTANCE;
        } else if (result instanceof ApiException) {
            ApiException error = (ApiException) result;
            Throwable cause = error.cause;
            String errorMessage = error.message;
            // A null message falls back to a generic failure text.
            if (errorMessage == null) {
                errorMessage = "获取播放地址失败";
            }
            ApiException2 httpException = cause instanceof ApiException2 ? (ApiException2) cause : null;
            if (httpException != null) {
                intValue = httpException.code;
                // Status 401 or 403 goes to progressMutable as PlayDenied, with a message chosen
                // per code. Other HTTP codes and non-HTTP causes take the messageMutable path.
                if (intValue == 401 || intValue == 403) {
                    String denyMessage;
                    if (intValue == 401) {
                        denyMessage = "请先登录并开通 VIP 会员";
                    } else {
                        denyMessage = "需要开通 VIP 会员";
                    }
                    playerController.progressMutable.g(new PlayDenied(intValue, denyMessage));
                    Log.w("PlayerConfigManager", "播放地址被拒绝: status=" + intValue);
                } else {
                    playerController.messageMutable.g(errorMessage);
                    Log.e("PlayerConfigManager", "获取播放地址异常: ".concat(errorMessage));
                }
            } else {
                playerController.messageMutable.g(errorMessage);
                Log.e("PlayerConfigManager", "获取播放地址异常: ".concat(errorMessage));
            }
            playerController.stateMutable.g(Boolean.FALSE);
            return UnitResult.INSTANCE;
        } else {
            // Any result type other than the three handled above throws.
            throw new InvalidStateException(0);
        }
    }
}
