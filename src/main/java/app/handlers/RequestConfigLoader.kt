/*
 * Loads the request configuration into the activity's coin cost and refreshes its summary;
 * failures are only logged.
 */
package app.handlers

import com.talvoza.mymovie.ui.MyRequestsActivity
import app.text.TextFormatter

class RequestConfigLoader(private val activity: MyRequestsActivity) {
        suspend fun load() {
            val result = activity.api.getRequestConfig()
            result.onSuccess {
                // A null or negative minimum becomes 0, e.g. -5 gives 0 while 12 stays 12.
                activity.coinCost = it.data?.minCoinCost?.takeIf { value -> value >= 0 } ?: 0
                activity.updateSummary()
            }
            result.onFailure { throwable ->
                TextFormatter.logError("获取求片配置失败: ", throwable.message, "MyRequestsActivity")
            }
        }
    }
