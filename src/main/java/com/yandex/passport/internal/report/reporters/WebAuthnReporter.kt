package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.IsWebAuthnAvailable
import com.yandex.passport.internal.report.SupportWebauthnParam
import com.yandex.passport.internal.report.ThrowableMessageParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.WebAuthn

/**
 * Reports the WebAuthn steps of the web screens ("webauthn.*" events): sign-in and registration
 * through the performers' own calls, and the availability check.
 */
internal class WebAuthnReporter(eventReporter: EventReporter) : BaseReporter(eventReporter) {

    /** The check started; [support] is whether the host app turned WebAuthn on. */
    fun webAuthnCheckAvailabilityStart(support: Boolean) {
        reportVararg(WebAuthn.WebAuthnCheckAvailabilityStart.instance, SupportWebauthnParam(support))
    }

    fun webAuthnCheckAvailabilitySuccess(available: Boolean) {
        reportVararg(WebAuthn.WebAuthnCheckAvailabilitySuccess.instance, IsWebAuthnAvailable(available))
    }

    fun webAuthnCheckAvailabilityFailed(error: Throwable) {
        reportVararg(WebAuthn.WebAuthnCheckAvailabilityFailed.instance, ThrowableParam(error), ThrowableMessageParam(error))
    }
}
