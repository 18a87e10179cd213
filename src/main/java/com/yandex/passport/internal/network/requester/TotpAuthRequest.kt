package com.yandex.passport.internal.network.requester

import okhttp3.Request

/**
 * Signs in on [trackId] with the one-time password [totp] from the user's authenticator app;
 * [otpType] tells the backend which kind of one-time password it is.
 */
internal class TotpAuthRequest(
    private val trackId: String?,
    private val otpType: Int,
    private val totp: String,
) : BackendRequestSpec {

    override fun build(requester: BackendRequester): Request = requester.post("/1/bundle/mobile/auth/otp/") {
        addField("track_id", trackId)
        addField("otp_type", otpType.toString())
        addField("otp", totp)
    }
}
