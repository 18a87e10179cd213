/*
 * Executes a GetChildrenInfoRequest with the given params and unwraps the outcome through
 * getOrThrow.
 */
package com.yandex.passport.internal.network.backend.requests

internal suspend fun GetChildrenInfoRequest.runChildrenInfo(params: GetChildrenInfoRequest.Params): GetChildrenInfoRequest.Result {
    return doExecute(params).getOrThrow()
}
