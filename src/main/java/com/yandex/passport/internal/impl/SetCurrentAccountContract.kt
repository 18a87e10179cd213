/*
 * Launches the router activity in set-current-account mode and wraps the outcome in a Kotlin
 * Result of AccountUid. createIntent packs the internal Uid and the progress settings from the
 * LruCache2 input into SetCurrentAccountProperties. It calls onCancel on the resultCallback first,
 * and reports then rethrows any RuntimeException. parseResult relies on the injected
 * ResultUidMapper for the success path.
 */
package com.yandex.passport.internal.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.yandex.passport.api.AccountUid
import com.yandex.passport.api.LruCache2
import com.yandex.passport.api.exception.ActionForbiddenException
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.ProgressPropertiesMapper
import com.yandex.passport.internal.properties.toProgressProperties
import com.yandex.passport.internal.properties.SetCurrentAccountProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.router.RouterMode

internal class SetCurrentAccountContract(
    private val resultMapper: ResultUidMapper,
    private val intentFactory: PassportIntentFactory
) : ActivityResultContract<LruCache2, Result<AccountUid>>() {

    override fun createIntent(context: Context, input: LruCache2): Intent {
        val resultCallback = intentFactory.resultCallback
        resultCallback.onCancel()
        return try {
            GlobalRouterActivity.createIntent(
                context,
                RouterMode.SET_CURRENT_ACCOUNT,
                bundleOf(
                    "passport-set-current-account-properties" to SetCurrentAccountProperties(
                        Uid.fromPassportUid(input.uid),
                        input.progressProperties.toProgressProperties()
                    )
                )
            )
        } catch (e: RuntimeException) {
            resultCallback.onError(e)
            throw e
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result<AccountUid> {
        // Order matters: a null intent fails before the code is checked, so even RESULT_OK without
        // data becomes ActionForbiddenException.
        return when {
            intent == null -> Result.failure(ActionForbiddenException())
            // resultMapper throws if the uid extra is absent, and that exception escapes
            // parseResult instead of becoming a Result.failure.
            resultCode == Activity.RESULT_OK -> Result.success(resultMapper(intent))
            // Returns the serialized Exception from the extras when one is present. A missing
            // value, or one that is not an Exception, falls back to ActionForbiddenException.
            resultCode == 13 ->
                Result.failure(intent.extras?.getSerializable("exception") as? Exception ?: ActionForbiddenException())
            else -> Result.failure(ActionForbiddenException())
        }
    }
}
