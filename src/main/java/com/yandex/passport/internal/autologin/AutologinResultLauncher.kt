/*
 * Registers two activity-result launchers on the given activity that turn an autologin screen's
 * result into a signed-in account and publish it to a shared flow. Each callback launches a
 * coroutine in the lifecycle scope, maps a returned uid through performAutologin and emits the
 * Result, passing failures straight through. Registration happens in property initializers, so the
 * object must be built before the activity reaches STARTED.
 */
package com.yandex.passport.internal.autologin

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import com.yandex.passport.api.PassportAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.impl.KPassportApiImpl
import com.yandex.passport.internal.impl.LimitedPassportApi
import com.yandex.passport.internal.impl.PassportIntentFactory
import com.yandex.passport.internal.impl.PassportUiApiImpl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class AutologinResultLauncher(
    context: Context,
    kPassportUiApi: PassportUiApiImpl,
    limitedApi: LimitedPassportApi,
    val passportApi: KPassportApiImpl,
    intentFactory: PassportIntentFactory,
    resultCaller: AppCompatActivity,
    val emitScope: LifecycleCoroutineScope,
    val resultFlow: MutableSharedFlow<Result<PassportAccount>>
) {

    data class AutoLoginWithAccountParams(
        val properties: PassportAutoLoginProperties,
        val account: PassportAccount
    )

    /**
     * Builds the autologin intent from the properties and account and reads back only a Uid.
     */
    private class AutologinResultContract : ActivityResultContract<AutoLoginWithAccountParams, Result<Uid>>() {
        override fun createIntent(context: Context, input: AutoLoginWithAccountParams): Intent {
            return autologinIntent(
                context = context,
                autoLoginProperties = input.properties,
                account = input.account
            )
        }

        /**
         * resultCode is not consulted; a null intent or extras fails at the !! and, like any error
         * from Uid.fromBundle, becomes the same fixed IllegalStateException failure.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Result<Uid> {
            return try {
                Result.success(Uid.fromBundle(intent?.extras!!))
            } catch (e: Exception) {
                Result.failure(IllegalStateException("Internal error: Required response data is missing: uid"))
            }
        }
    }

    private val autlologinByOnResultRequestResultContract =
        resultCaller.registerForActivityResult(AutologinResultContract()) { result ->
            emitScope.launch {
                // A uid becomes whatever Result performAutologin returns, while a failure is
                // rewrapped unchanged.
                val autologinResult = result.fold(
                    onSuccess = { uid -> passportApi.performAutologin(uid) },
                    onFailure = { Result.failure(it) }
                )
                resultFlow.emit(autologinResult)
            }
        }

    private val autologinLauncher =
        resultCaller.registerForActivityResult(com.yandex.passport.internal.autologin.AutologinResultContract()) { result ->
            emitScope.launch {
                // Unlike the launcher above, this one takes the uid from the parsed login result
                // and emits from a nested coroutine rather than directly.
                val autologinResult = result.fold(
                    onSuccess = { loginResult -> passportApi.performAutologin(loginResult.uid) },
                    onFailure = { Result.failure(it) }
                )
                // The outcome is published from a separate coroutine in the emit scope
                emitScope.launch { resultFlow.emit(autologinResult) }
            }
        }
}
