package com.yandex.passport.internal.network.backend.requests

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The suspend block that [BlockingRequestFunction] runs: it sends the status request with the
 * captured params and gives whether the account's completion is done. The continuation argument
 * has the place that the compiled block's constructor gives it and is not used.
 */
internal class CompleteStatusRunContinuation(
    private val request: CompleteStatusRequest,
    private val params: CompleteStatusRequest.Params,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Result<Boolean> {
    override suspend fun invoke(scope: CoroutineScope): Result<Boolean> =
        request(params).map { it.isComplete }
}
