/*
 * Builds the intent that opens the QR sign-in flow: GlobalRouterActivity in AUTH_BY_QR mode, with
 * the public PassportAuthByQrProperties converted to their internal form and put in a bundle under
 * a fixed key. As in the bind-phone contract, the factory's result callback gets onCancel first,
 * and gets onError followed by a rethrow if building fails.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportAuthByQrProperties
import com.yandex.passport.api.LoginOutcome
import com.yandex.passport.internal.properties.toAuthByQrProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.router.RouterMode
import contract.ResultContract

internal class LoginIntentContract(
    val intentFactory: PassportIntentFactory
) : ResultContract<PassportAuthByQrProperties, LoginOutcome?>() {

    override fun createIntent(context: Context, input: PassportAuthByQrProperties): Intent {
        val callback = intentFactory.resultCallback
        callback.onCancel()
        val intent = try {
            GlobalRouterActivity.createIntent(
                context,
                RouterMode.AUTH_BY_QR,
                bundleOf("passport-auth-by-qr-properties" to input.toAuthByQrProperties())
            )
        } catch (e: RuntimeException) {
            // The failure reaches the callback before it propagates to the caller.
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
