/*
 * Launches the router activity in QR-authorization confirmation mode for a given Uri and turns its
 * result code into an AuthorizeResult. createIntent calls onCancel on the intent factory's
 * resultCallback before building the intent. If building the intent throws a RuntimeException, it
 * is reported through onError and then rethrown. parseResult maps OK and CANCELED alike to
 * Cancelled, 13 to a failure carrying the returned exception, 42 to an OpenUrl request, and any
 * other code to a failure that names the code.
 */
package com.yandex.passport.internal.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.yandex.passport.api.AuthorizeResult
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.router.RouterMode

internal class ConfirmQrAuthorizationContract(
    private val intentFactory: PassportIntentFactory
) : ActivityResultContract<Uri, AuthorizeResult>() {

    override fun createIntent(context: Context, input: Uri): Intent {
        val resultCallback = intentFactory.resultCallback
        resultCallback.onCancel()
        return try {
            GlobalRouterActivity.createIntent(
                context,
                RouterMode.CONFIRM_QR_AUTHORIZATION,
                bundleOf("URI" to input)
            )
        } catch (e: RuntimeException) {
            resultCallback.onError(e)
            throw e
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AuthorizeResult =
        when (resultCode) {
            // Only code 42 yields a result that is neither a cancel nor a failure, so a RESULT_OK
            // with no further meaning counts as Cancelled.
            Activity.RESULT_CANCELED, Activity.RESULT_OK -> AuthorizeResult.Cancelled
            // If the extras hold no Throwable under "exception", an IllegalArgumentException is
            // substituted so the caller still receives a failure.
            13 ->
                AuthorizeResult.FailedWithException(
                    intent?.extras?.getSerializable("exception") as? Throwable
                        ?: IllegalArgumentException("Throwable is missing in data")
                )
            // The router asks to open a URL for a given purpose
            42 -> {
                val extras = intent?.extras
                // Checks run in order and only the first gap is reported: a null bundle, then the
                // URL key, then the purpose key. For example, a bundle with a URL but no purpose
                // yields a message ending in "Uid".
                val missingArgument = when {
                    extras == null -> "Bundle is empty"
                    !extras.containsKey("passport-result-url") ->
                        "Environment"
                    !extras.containsKey("passport-result-purpose") ->
                        "Uid"
                    else -> null
                }
                if (missingArgument != null) {
                    AuthorizeResult.FailedWithException(
                        IllegalStateException("Internal error: Required response data is missing: $missingArgument")
                    )
                } else {
                    // Both keys are known to exist here, but Bundle.getString still returns null
                    // when the stored value is null or not a String. Each lookup therefore keeps
                    // its own error() call.
                    extras?.run {
                        AuthorizeResult.OpenUrl(
                            getString("passport-result-url")
                                ?: error("can't get required string passport-result-url"),
                            getString("passport-result-purpose")
                                ?: error("can't get required string passport-result-purpose")
                        )
                    } ?: error("Internal error")
                }
            }
            else -> AuthorizeResult.FailedWithException(IllegalStateException("Unknown resultCode=$resultCode"))
        }
}
