/*
 * Launches the router activity in logout mode and reduces its result to Success, Cancelled or
 * Failed. createIntent copies the uid, theme, source, white-label flag, on-device logout flag and
 * progress settings from the PostProductInsertAdapter input into LogoutProperties under one bundle
 * key. It handles the resultCallback like its sibling contracts: onCancel first, then onError
 * followed by a rethrow for a RuntimeException.
 */
package com.yandex.passport.internal.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.yandex.passport.api.LogoutResult
import com.yandex.passport.api.PostProductInsertAdapter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.properties.ProgressPropertiesMapper
import com.yandex.passport.internal.properties.toProgressProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.router.RouterMode

internal class LogoutContract(
    private val intentFactory: PassportIntentFactory
) : ActivityResultContract<PostProductInsertAdapter, LogoutResult>() {

    override fun createIntent(context: Context, input: PostProductInsertAdapter): Intent {
        val resultCallback = intentFactory.resultCallback
        resultCallback.onCancel()
        return try {
            GlobalRouterActivity.createIntent(
                context,
                RouterMode.LOGOUT,
                bundleOf(
                    "passport-logout-properties" to LogoutProperties(
                        Uid.fromPassportUid(input.uid),
                        input.theme,
                        input.source,
                        input.isWhiteLabel,
                        input.canLogoutOnDevice,
                        input.progressProperties.toProgressProperties()
                    )
                )
            )
        } catch (e: RuntimeException) {
            resultCallback.onError(e)
            throw e
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): LogoutResult {
        // Kept in locals because both the null-intent branch and the non-null branch fall back to
        // the same two results.
        val accountLogout: LogoutResult = LogoutResult.Cancelled
        val accountLogoutError: LogoutResult = LogoutResult.Failed
        // Success requires both RESULT_OK and a non-null intent. With no intent, RESULT_OK falls
        // through to Failed, while CANCELED or 4 still count as Cancelled.
        return if (intent == null) {
            if (resultCode == Activity.RESULT_CANCELED || resultCode == 4) {
                accountLogout
            } else {
                accountLogoutError
            }
        } else if (resultCode == Activity.RESULT_OK) {
            LogoutResult.Success
        } else if (resultCode == Activity.RESULT_CANCELED || resultCode == 4) {
            accountLogout
        } else {
            accountLogoutError
        }
    }
}
