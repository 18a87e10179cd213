package com.yandex.passport.internal.network.requester

import com.yandex.passport.common.network.FormRequestBuilder

class BundleMobileStartRequest(
    val login: String,
    val forceRegister: Boolean,
    val isPhoneNumber: Boolean,
    val xTokenClientId: String,
    val xTokenClientSecret: String,
    val clientId: String,
    val clientSecret: String,
    val displayLanguage: String,
    val oldTrackId: String?,
    val extraParams: Map<String, String>,
) : (Any?) -> Unit {
    /**
     * Parameters are added in a fixed order, and extraParams come last.
     */
    override fun invoke(p: Any?) {
        val builder = p as FormRequestBuilder
        builder.setPath("/2/bundle/mobile/start/")
        builder.addParam("login", login)
        // Booleans are sent as "true" or "false".
        builder.addParam("force_register", forceRegister.toString())
        builder.addParam("is_phone_number", isPhoneNumber.toString())
        builder.addParam("x_token_client_id", xTokenClientId)
        builder.addParam("x_token_client_secret", xTokenClientSecret)
        builder.addParam("client_id", clientId)
        builder.addParam("client_secret", clientSecret)
        builder.addParam("display_language", displayLanguage)
        val oldTrackId = this.oldTrackId
        // old_track_id is left out entirely when null, not sent empty.
        if (oldTrackId != null) {
            builder.addParam("old_track_id", oldTrackId)
        }
        // Extra parameters are added after the fixed ones, so a clash with a fixed name follows
        // the builder's rule for repeated keys.
        builder.addParams(extraParams)
    }
}
