/*
 * Launches the router activity in social-application-bind mode, converting the public bind
 * properties to their internal form under one bundle key. The resultCallback gets onCancel before
 * the intent is built. It gets onError for a RuntimeException, which is then rethrown.
 */
package com.yandex.passport.internal.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportSocialApplicationBindProperties
import com.yandex.passport.internal.properties.toSocialApplicationBindProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.router.RouterMode

internal class SocialApplicationBindContract(
    private val intentFactory: PassportIntentFactory
) : ActivityResultContract<PassportSocialApplicationBindProperties, Boolean>() {

    override fun createIntent(context: Context, input: PassportSocialApplicationBindProperties): Intent {
        val resultCallback = intentFactory.resultCallback
        resultCallback.onCancel()
        return try {
            GlobalRouterActivity.createIntent(
                context,
                RouterMode.SOCIAL_APPLICATION_BIND,
                bundleOf(
                    "passport-application-bind-properties" to input.toSocialApplicationBindProperties()
                )
            )
        } catch (e: RuntimeException) {
            resultCallback.onError(e)
            throw e
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // The intent is not read. Only RESULT_OK gives true, and every other code, cancellation
        // included, gives false.
        return resultCode == Activity.RESULT_OK
    }
}
