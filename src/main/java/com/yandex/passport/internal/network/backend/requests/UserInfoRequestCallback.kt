/*
 * Wraps GetUserInfoRequest as a plain function returning Result by running its runLambda through
 * runBlockingCatchingFlat with the params given to the constructor.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.util.runBlockingCatchingFlat

internal class UserInfoRequestCallback(
    private val request: GetUserInfoRequest,
    private val params: GetUserInfoRequest.Params
) : (GetUserInfoRequest.Params) -> Result<GetUserInfoRequest.Result> {

    override operator fun invoke(it: GetUserInfoRequest.Params): Result<GetUserInfoRequest.Result> = runBlockingCatchingFlat { request.runLambda(params) }
}
