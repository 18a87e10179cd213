package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.util.runBlockingCatchingFlat

// Runs the captured request with the captured params on the calling thread; the argument is not used.
internal class BlockingRequestFunction(
    private val request: CompleteStatusRequest,
    private val params: CompleteStatusRequest.Params
) : (CompleteStatusRequest.Params) -> Result<Boolean> {
    /**
     * Blocks the calling thread until the status request finishes, so it must not run on the main
     * thread.
     */
    override fun invoke(it: CompleteStatusRequest.Params): Result<Boolean> {
        return runBlockingCatchingFlat(CompleteStatusRunContinuation(request, params, null))
    }
}
