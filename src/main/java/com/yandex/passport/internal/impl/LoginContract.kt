/*
 * Builds a GlobalRouterActivity login intent from LoginOptions, converted through
 * LoginProperties.from and passed with the tag "Login", and parses the activity's result into a
 * LoginOutcome. Like the not-authorized contract, it calls onCancel on the factory's callback
 * first and reports a RuntimeException from building through onError before rethrowing it.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.LoginOptions
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity

internal class LoginContract(
    private val intentFactory: PassportIntentFactory,
) : ActivityResultContract<LoginOptions, LoginOutcome>() {

    override fun createIntent(context: Context, input: LoginOptions): Intent {
        val callback = intentFactory.resultCallback
        // Fires on every launch, before the properties exist, even when the intent is then built
        // without error.
        callback.onCancel()
        try {
            val props = LoginProperties.from(input)
            return GlobalRouterActivity.createLoginIntent(context, props, "Login")
        } catch (t: RuntimeException) {
            callback.onError(t)
            throw t
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): LoginOutcome {
        // A null intent is passed through unchanged; LoginOutcome.from decides the outcome
        // together with the result code.
        return LoginOutcome.from(intent, resultCode)
    }
}
