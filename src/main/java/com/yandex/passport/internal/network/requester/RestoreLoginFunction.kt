package com.yandex.passport.internal.network.requester

import com.yandex.passport.common.network.FormRequestBuilder

class RestoreLoginFunction(
    val trackId: String,
    val firstName: String,
    val lastName: String,
) : (Any?) -> Unit {
    /**
     * Both allow flags are always sent as "true".
     */
    override fun invoke(p: Any?) {
        val builder = p as FormRequestBuilder
        builder.setPath("/1/bundle/mobile/restore_login/")
        builder.addParam("track_id", trackId)
        builder.addParam("firstname", firstName)
        builder.addParam("lastname", lastName)
        builder.addParam("allow_neophonish", "true")
        builder.addParam("allow_social", "true")
    }
}
