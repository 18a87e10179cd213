/*
 * Launches the router activity in turbo-app-auth mode and returns its outcome as a Kotlin Result.
 * createIntent converts the public properties with TurboAppAuthPropertiesConverter. Like the
 * sibling contracts, it calls onCancel on the resultCallback first and, for a RuntimeException,
 * calls onError and then rethrows.
 */
package com.yandex.passport.internal.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportTurboAppAuthProperties
import com.yandex.passport.api.TurboAppAuthProcessor
import com.yandex.passport.api.exception.FlowErrorException
import com.yandex.passport.internal.properties.TurboAppAuthPropertiesConverter
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.router.RouterMode

internal class TurboAppAuthContract(
    private val intentFactory: PassportIntentFactory,
    accountContractFactory: AccountContractFactory
) : ActivityResultContract<PassportTurboAppAuthProperties, Result<Any>>() {

    override fun createIntent(context: Context, input: PassportTurboAppAuthProperties): Intent {
        val resultCallback = intentFactory.resultCallback
        resultCallback.onCancel()
        return try {
            GlobalRouterActivity.createIntent(
                context,
                RouterMode.TURBO_APP_AUTH,
                bundleOf("turbo_app_auth_properties" to TurboAppAuthPropertiesConverter.from(input))
            )
        } catch (e: RuntimeException) {
            resultCallback.onError(e)
            throw e
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result<Any> {
        return when {
            // A missing intent fails before the code is examined, so even RESULT_OK without data
            // becomes a FlowErrorException with an empty list.
            intent == null -> Result.failure(FlowErrorException("Activity result parsing failed", emptyList()))
            // runCatching turns any exception from TurboAppAuthProcessor into a failure instead of
            // letting it escape parseResult.
            resultCode == Activity.RESULT_OK -> runCatching { TurboAppAuthProcessor.processTurboAppAuth(intent) }
            // Passes through the serialized Exception from the extras. When that value is absent
            // or is not an Exception, the generic FlowErrorException is used instead.
            resultCode == 13 ->
                Result.failure(
                    intent.extras?.getSerializable("exception") as? Exception
                        ?: FlowErrorException("Activity result parsing failed", emptyList())
                )
            else -> Result.failure(FlowErrorException("Activity result parsing failed", emptyList()))
        }
    }
}
