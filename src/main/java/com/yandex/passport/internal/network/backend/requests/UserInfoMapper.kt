/*
 * Works as a one-argument function that builds a new user info Response from a parsed one. The
 * first three constructor arguments are filled from this class: the uid given at construction, the
 * ETag read from the stored OkHttp response, and a timestamp from the parser's clock. The parsed
 * response's own fields, including its own uid, follow them in order.
 */
package com.yandex.passport.internal.network.backend.requests

import okhttp3.Response

/**
 * Rebuilds a parsed user info response with the given uid, the ETag header and the retrieval time.
 */
internal class UserInfoMapper(
    private val uid: String,
    private val headers: Response,
    private val requestData: GetUserInfoRequest.ResponseParser,
) : Function1<GetUserInfoRequest.Response, GetUserInfoRequest.Response> {
    override fun invoke(response: GetUserInfoRequest.Response): GetUserInfoRequest.Response {
        // OkHttp's header returns null when ETag is absent, so the rebuilt response can carry a
        // null ETag.
        val et = headers.header("ETag")
        // The clock is read on each invoke, so the stored time is when the mapping ran and not
        // when the request was sent.
        val retrievalTime = requestData.clock.now()
        // The arguments are positional, so their order must match the Response constructor
        // exactly. Adding a field to Response needs a matching argument here.
        return GetUserInfoRequest.Response(
            uid,
            et,
            retrievalTime,
            response.status,
            response.uid,
            response.displayName,
            response.normalizedDisplayLogin,
            response.primaryAliasType,
            response.nativeDefaultEmail,
            response.avatarUrl,
            response.isAvatarEmpty,
            response.socialProviderCode,
            response.hasPassword,
            response.yandexoidLogin,
            response.isBetaTester,
            response.hasPlus,
            response.hasMusicSubscription,
            response.firstName,
            response.lastName,
            response.birthday,
            response.xTokenIssuedAt,
            response.displayLogin,
            response.publicId,
            response.isChild,
            response.machineReadableLogin,
            response.is2faEnabled,
            response.isSms2faEnabled,
            response.isRfc2faEnabled,
            response.partitions,
            response.isPictureLoginForbidden,
            response.isXtokenTrusted,
            response.hasPlusCard,
            response.hasProCard,
            response.hasFamily,
            response.isDriveUser,
            response.isTaxiCompanyBound,
            response.isComplete,
            response.isCompletionAvailable,
            response.isCompletionRecommended,
            response.isCompletionRequired,
            response.completionUrl,
            response.members,
        )
    }
}
