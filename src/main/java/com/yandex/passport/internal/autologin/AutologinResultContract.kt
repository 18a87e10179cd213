/*
 * Maps the code and intent an autologin screen returns into a Result<LoginResult>. On success it
 * holds the login data read from the intent's extras; every other outcome is a failure holding an
 * exception.
 */
package com.yandex.passport.internal.autologin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.exception.EmptyApiException
import com.yandex.passport.api.exception.ApiErrorException
import com.yandex.passport.internal.entities.LoginResult

class AutologinResultContract : ActivityResultContract<EmptyApiException, Result<LoginResult>>() {

    /**
     * Only an empty intent is built, so launching depends on whatever launcher consumes this
     * contract rather than on this class.
     */
    override fun createIntent(context: Context, input: EmptyApiException): Intent {
        return Intent()
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result<LoginResult> {
        // Branch order matters: a null intent fails even with RESULT_OK, and the later branches
        // rely on intent being non-null. Any other code, such as RESULT_CANCELED, falls through to
        // the generic not-found failure.
        return when {
            intent == null -> Result.failure(
                ApiErrorException("Accounts for auto login with provided filter not found")
            )
            resultCode == Activity.RESULT_OK -> Result.success(LoginResult.fromBundle(intent.extras))
            // Result code 13 carries the failure cause in the extras
            resultCode == 13 -> {
                // A missing extra, or one that is not an Exception, yields the generic not-found
                // failure.
                val exception = intent.extras?.getSerializable("exception") as? Exception
                if (exception != null) {
                    Result.failure(exception)
                } else {
                    Result.failure(ApiErrorException("Accounts for auto login with provided filter not found"))
                }
            }
            else -> Result.failure(ApiErrorException("Accounts for auto login with provided filter not found"))
        }
    }

}
