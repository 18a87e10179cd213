/*
 * Exposes GetUserInfoRequest's doExecute to this package as the suspending runLambda, passing
 * params through unchanged.
 */
package com.yandex.passport.internal.network.backend.requests

internal suspend fun GetUserInfoRequest.runLambda(params: GetUserInfoRequest.Params) =
    doExecute(params)
