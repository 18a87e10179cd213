package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.internal.properties.toAuthByQrProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import contract.ResultContract

internal class LoginIntentContract(
    val intentFactory: PassportIntentFactory
) : ResultContract<AuthByQrProperties, LoginOutcome?>() {

    /**
     * Cancels any pending result on the shared callback before building the intent, so the
     * previous request's listener never receives this launch's outcome.
     */
    override fun createIntent(context: Context, input: AuthByQrProperties): Intent {
        val callback = intentFactory.resultCallback
        callback.onCancel()
        val intent = try {
            GlobalRouterActivity.createLoginIntent(context, input.toAuthByQrProperties(), false)
        } catch (e: RuntimeException) {
            callback.onError(e)
            throw e
        }
        return intent
    }

    /**
     * A null intent is passed through to LoginOutcome.from together with the result code.
     */
    override fun parseResult(intent: Intent?, resultCode: Int): LoginOutcome? {
        return LoginOutcome.from(intent, resultCode)
    }
}
