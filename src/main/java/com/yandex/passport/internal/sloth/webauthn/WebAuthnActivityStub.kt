/*
 * Meets the same WebAuthNCommandHandler contract as WebAuthnActivityImpl without calling any Play
 * Services API or touching an activity. Every answer is a ready-made Result, and nothing is thrown
 * to the caller.
 */
package com.yandex.passport.internal.sloth.webauthn

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.sloth.command.data.WebAuthNAuthData
import com.yandex.passport.sloth.command.data.WebAuthNRegisterData

/**
 * WebAuthn on a device without Play Services: it is reported unavailable, and sign-in or
 * registration fail at once.
 */
internal class WebAuthnActivityStub : WebAuthNCommandHandler {

    /**
     * No activity is kept, so attaching does nothing and no call needs an attach first.
     */
    override fun attachActivity(bouncerActivity: BouncerActivity) = Unit

    /**
     * A success carrying false, not a failure, so the availability check shows no error.
     */
    override suspend fun isAvailable(): Result<Boolean> = Result.success(false)

    /**
     * The failure comes back in the Result rather than being thrown, the same way
     * WebAuthnActivityImpl returns its errors.
     */
    override suspend fun authenticate(webAuthNAuthData: WebAuthNAuthData): Result<PublicKeyCredential> =
        Result.failure(UnsupportedOperationException("WebAuthn needs Play Services"))

    override suspend fun register(webAuthNRegisterData: WebAuthNRegisterData): Result<PublicKeyCredential> =
        Result.failure(UnsupportedOperationException("WebAuthn needs Play Services"))
}
