/*
 * Fills a FormRequestBuilder for a login-restore form request from a track id and names. It always
 * sends allow_neophonish and allow_social as "true".
 */
package com.yandex.passport.internal.network.requester

import com.yandex.passport.common.network.FormRequestBuilder

class RestoreLoginFunction(
    val trackId: String,
    val firstName: String,
    val lastName: String,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val builder = p as FormRequestBuilder
        builder.addPathSegment("/1/bundle/mobile/restore_login/")
        builder.addField("track_id", trackId)
        builder.addField("firstname", firstName)
        builder.addField("lastname", lastName)
        builder.addField("allow_neophonish", "true")
        builder.addField("allow_social", "true")
    }
}
