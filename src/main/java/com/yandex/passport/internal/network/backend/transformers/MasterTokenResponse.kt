package com.yandex.passport.internal.network.backend.transformers

/**
 * A backend answer that carries a master token; [token] is null, empty or "-" when the backend
 * gave none.
 */
internal interface MasterTokenResponse {
    fun token(): String?
}
