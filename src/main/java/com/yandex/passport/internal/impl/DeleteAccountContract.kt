/*
 * Launches the router activity in account-deletion mode for an AccountUid and hands result
 * decoding to DeleteAccountResult.parse. createIntent converts the public uid into the internal
 * Uid. It packs that Uid, fixed progress settings and the FOLLOW_SYSTEM theme into
 * DeleteAccountProperties under one bundle key. As in the sibling contracts, the resultCallback
 * gets onCancel first. A RuntimeException thrown while building the intent goes to onError and is
 * rethrown, so the launcher still sees it.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.yandex.passport.api.AccountUid
import com.yandex.passport.api.DeleteAccountResult
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.DeleteAccountProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.properties.ProgressPropertiesMapper
import com.yandex.passport.internal.properties.toProgressProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.router.RouterMode

internal class DeleteAccountContract(
    private val intentFactory: PassportIntentFactory
) : ActivityResultContract<AccountUid, DeleteAccountResult>() {

    override fun createIntent(context: Context, input: AccountUid): Intent {
        val resultCallback = intentFactory.resultCallback
        resultCallback.onCancel()
        return try {
            GlobalRouterActivity.createIntent(
                context,
                RouterMode.DELETE_ACCOUNT,
                bundleOf(
                    "passport-delete-account-properties" to DeleteAccountProperties(
                        Uid.fromPassportUid(input),
                        ProgressPropertiesMapper.from(
                            ProgressProperties.Builder().apply {
                                animation = ProgressAnimation.Default
                                size = ProgressSize.Default
                                background = ProgressBackground.Default
                            }
                        ),
                        PassportTheme.FOLLOW_SYSTEM
                    )
                )
            )
        } catch (e: RuntimeException) {
            resultCallback.onError(e)
            throw e
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): DeleteAccountResult =
        DeleteAccountResult.parse(intent, resultCode)
}
