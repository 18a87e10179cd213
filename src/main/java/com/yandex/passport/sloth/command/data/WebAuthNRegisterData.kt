/*
 * Carries WebAuthn registration options, mirroring the credential creation fields, decoded with
 * kotlinx.serialization.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * Decoding fails if rp, user, challenge or pubKeyCredParams is missing; the other fields default
 * to null.
 */
@Serializable
internal data class WebAuthNRegisterData(
    val rp: Rp,
    val user: User,
    val challenge: String,
    val pubKeyCredParams: List<PubKeyCredParams>,
    val timeout: Long? = null,
    val excludeCredentials: List<CredentialDescriptor>? = null,
    val authenticatorSelection: AuthenticatorSelection? = null,
    val attestation: String? = null
)
