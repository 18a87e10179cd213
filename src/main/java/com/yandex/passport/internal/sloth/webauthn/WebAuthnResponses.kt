package com.yandex.passport.internal.sloth.webauthn

import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse
import com.google.android.gms.fido.fido2.api.common.AuthenticatorResponse

/**
 * The kind of answer the authenticator gave, as reported: "attestation" (registration),
 * "assertion" (sign-in), "error", or the class name of any other answer.
 */
internal fun getResponseType(response: AuthenticatorResponse): String = when (response) {
    is AuthenticatorAttestationResponse -> "attestation"
    is AuthenticatorAssertionResponse -> "assertion"
    is AuthenticatorErrorResponse -> "error"
    else -> response.javaClass.simpleName
}
