package com.yandex.passport.internal.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.AuthResult
import com.yandex.passport.internal.properties.UserMenuProperties
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivity

/**
 * Opens the user menu and reads back how it ended, in the codes ActivityResultFactory writes:
 * RESULT_CANCELED is a cancel, 13 a failure with its "exception" extra.
 */
internal class UserMenuContract(
    private val intentFactory: PassportIntentFactory
) : ActivityResultContract<UserMenuProperties, AuthResult>() {

    override fun createIntent(context: Context, input: UserMenuProperties): Intent {
        val resultCallback = intentFactory.resultCallback
        resultCallback.onCancel()
        return try {
            Intent(context, UserMenuActivity::class.java)
                .putExtra("passport-show-user-menu-properties", input)
        } catch (e: RuntimeException) {
            resultCallback.onError(e)
            throw e
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AuthResult = when (resultCode) {
        Activity.RESULT_CANCELED -> AuthResult.Cancelled
        Activity.RESULT_OK -> AuthResult.Item(intent?.getStringExtra("item").orEmpty(), intent?.getStringExtra("params"))
        // A failure without its exception still fails, with a generic cause.
        13 -> AuthResult.Error(
            intent?.extras?.getSerializable("exception") as? Throwable
                ?: IllegalStateException("Throwable is missing in data")
        )
        else -> AuthResult.Error(IllegalStateException("Unknown resultCode=$resultCode"))
    }
}
