/*
 * Holds the inputs of a mobile start request, and when invoked with a FormRequestBuilder it adds
 * the path and fields. The two booleans are sent as "true" or "false".
 */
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
    override fun invoke(p: Any?) {
        val builder = p as FormRequestBuilder
        builder.addPathSegment("/2/bundle/mobile/start/")
        builder.addField("login", login)
        builder.addField("force_register", forceRegister.toString())
        builder.addField("is_phone_number", isPhoneNumber.toString())
        builder.addField("x_token_client_id", xTokenClientId)
        builder.addField("x_token_client_secret", xTokenClientSecret)
        builder.addField("client_id", clientId)
        builder.addField("client_secret", clientSecret)
        builder.addField("display_language", displayLanguage)
        // Copied to a local so the null check smart-casts it. When it is null, old_track_id is
        // left out of the form entirely.
        val oldTrackId = this.oldTrackId
        if (oldTrackId != null) {
            builder.addField("old_track_id", oldTrackId)
        }
        // Extra params are added after all the fixed fields.
        builder.addFields(extraParams)
    }
}
