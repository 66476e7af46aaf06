/*
 * Runs the request source through the host's executor with a config derived from target. Two
 * nested KeyExchangeContinuation.copy calls first carry the current request state's timestamp,
 * then the retry interval from config. The executor's result is returned unchanged.
 */
package app.request

import app.config.RetryConfig
import app.core.TypeProjectionKind
import app.entry.RequestSource
import app.executor.RequestExecutor
import app.state.RequestState

class CachedRequestLoader(
    val host: TypeProjectionKind,
    val source: RequestSource,
    val target: KeyExchangeContinuation,
    val request: RequestState,
    val config: RetryConfig,
) : () -> Any? {
    override fun invoke(): Any? {
        // The cast throws if the host's executor is not a RequestExecutor.
        val executor = host.executor as RequestExecutor
        val startTimeStamp = request.current()
        // Null when the request has no current state, and the null is passed on into the copy.
        val failTimeStamp = startTimeStamp?.timeStamp()
        val adjustedConfig = KeyExchangeContinuation.copy(
            KeyExchangeContinuation.copy(target, 0, false, null, failTimeStamp, 31),
            0,
            config.retryInterval(),
            null,
            null,
            59,
        )
        return executor.execute(source, adjustedConfig)
    }
}
