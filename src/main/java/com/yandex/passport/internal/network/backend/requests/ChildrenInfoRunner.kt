/*
 * Adapts GetChildrenInfoRequest to a plain function type. Each invoke runs runChildrenInfo with
 * the params fixed at construction, inside runBlockingCatching, and returns the outcome as a
 * Result.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.util.runBlockingCatching

internal class ChildrenInfoRunner(
    private val request: GetChildrenInfoRequest,
    private val params: GetChildrenInfoRequest.Params
) : (GetChildrenInfoRequest.Params) -> Result<GetChildrenInfoRequest.Result> {
    // Runs with the captured params; the argument is ignored.
    override fun invoke(it: GetChildrenInfoRequest.Params): Result<GetChildrenInfoRequest.Result> {
        return runBlockingCatching { request.runChildrenInfo(params) }
    }
}
