/*
 * Carries WebAuthn sign-in options decoded with kotlinx.serialization.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * Only challenge and rpId must be present in the input; the other fields default to null.
 */
@Serializable
internal data class WebAuthNAuthData(
    val challenge: String,
    val timeout: Long? = null,
    val rpId: String,
    val allowCredentials: List<AllowCredentialsData>? = null,
    val userVerification: String? = null
)
