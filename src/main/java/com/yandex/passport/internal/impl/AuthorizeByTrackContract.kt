package com.yandex.passport.internal.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.os.bundleOf
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.authbytrack.AuthByTrackActivity

/**
 * Signs in by a track handed over from another device (AuthByTrackActivity) and reads back the
 * uid of the account it returns.
 */
internal class AuthorizeByTrackContract(
    private val intentFactory: PassportIntentFactory
) : ActivityResultContract<AuthorizeByTrackContract.Input, Result<Uid>>() {

    /** The track to sign in by, and the login properties the screen is shown with. */
    data class Input(val trackId: TrackId, val loginProperties: LoginProperties)

    override fun createIntent(context: Context, input: Input): Intent {
        val resultCallback = intentFactory.resultCallback
        resultCallback.onCancel()
        return try {
            Intent(context, AuthByTrackActivity::class.java).putExtras(
                bundleOf(
                    AuthByTrackActivity.KEY_TRACK_ID to input.trackId,
                    AuthByTrackActivity.KEY_LOGIN_PROPERTIES to input.loginProperties
                )
            )
        } catch (e: RuntimeException) {
            resultCallback.onError(e)
            throw e
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result<Uid> {
        val extras = intent?.extras
        return when {
            resultCode == Activity.RESULT_OK && extras != null -> runCatching { Uid.fromBundle(extras) }
            resultCode == Activity.RESULT_CANCELED -> Result.failure(IllegalStateException("Cancelled"))
            else -> Result.failure(IllegalStateException("Unknown resultCode=$resultCode"))
        }
    }
}
