/*
 * Launches the router activity in social-bind mode with the converted bind properties and reports
 * success as a Boolean. It reaches the resultCallback through the AccountContractFactory's
 * intentFactory rather than holding an intent factory itself. It then follows the same pattern as
 * its siblings: onCancel first, then onError and a rethrow.
 */
package com.yandex.passport.internal.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.PassportSocialBindProperties
import com.yandex.passport.internal.properties.SocialBindPropertiesConverter
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.router.RouterMode

internal class SocialBindContract(private val contractFactory: AccountContractFactory) :
    ActivityResultContract<PassportSocialBindProperties, Boolean>() {

    override fun createIntent(context: Context, input: PassportSocialBindProperties): Intent {
        val resultCallback = contractFactory.intentFactory.resultCallback
        resultCallback.onCancel()
        return try {
            GlobalRouterActivity.createIntent(
                context,
                RouterMode.SOCIAL_BIND,
                Bundle().apply {
                    // Because this uses an explicit Bundle and putParcelable,
                    // SocialBindPropertiesConverter.from must return a Parcelable.
                    putParcelable("passport-bind-properties", SocialBindPropertiesConverter.from(input))
                }
            )
        } catch (e: RuntimeException) {
            resultCallback.onError(e)
            throw e
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Any code other than RESULT_OK, including cancellation, gives false. The intent is not
        // inspected.
        return resultCode == Activity.RESULT_OK
    }
}
