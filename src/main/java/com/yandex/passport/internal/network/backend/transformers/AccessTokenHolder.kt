package com.yandex.passport.internal.network.backend.transformers

/**
 * A token answer that names the master token its OAuth access token; it is read as the master
 * token.
 */
internal interface AccessTokenHolder : MasterTokenResponse {
    val accessToken: String

    override fun token(): String? = accessToken
}
