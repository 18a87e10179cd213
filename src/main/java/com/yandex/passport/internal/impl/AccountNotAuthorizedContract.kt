/*
 * Turns AccountNotAuthorizedOptions into an intent that opens GlobalRouterActivity with the
 * ACCOUNT_NOT_AUTHORIZED routing action, and turns the returned code and intent into a
 * LoginOutcome. Before building the intent it calls onCancel on the factory's result callback. If
 * building the properties or the intent throws a RuntimeException, the callback gets onError and
 * the exception is rethrown to the caller.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.yandex.passport.api.AccountNotAuthorizedOptions
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.router.RoutingAction

internal class AccountNotAuthorizedContract(private val intentFactory: PassportIntentFactory) : ActivityResultContract<AccountNotAuthorizedOptions, LoginOutcome>() {
    override fun createIntent(context: Context, input: AccountNotAuthorizedOptions): Intent {
        val callback = intentFactory.resultCallback
        // onCancel runs on every launch before anything is built, so it fires even when building
        // then succeeds.
        callback.onCancel()
        try {
            val params = AccountNotAuthorizedProperties(Uid.fromPassportUid(input.uid), input.theme, input.message, LoginProperties.from(input.loginProperties))
            // The properties travel in the bundle under this literal key, so whoever reads them
            // must use the same string.
            return GlobalRouterActivity.createIntent(context, RoutingAction.ACCOUNT_NOT_AUTHORIZED, bundleOf("account-not-authorized-properties" to params))
        } catch (t: RuntimeException) {
            callback.onError(t)
            throw t
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): LoginOutcome {
        // The intent may be null, for example when the activity finishes without setting a result;
        // LoginOutcome.from gets it as is, with the code.
        return LoginOutcome.from(intent, resultCode)
    }
}
