/*
 * Asks Google Play services for a phone-number hint and turns the user's choice into a command
 * result. When Play services are missing, perform returns the PhoneHintNotAvailable error.
 * Otherwise it builds the hint request and gets its IntentSender, or the exception that getting it
 * threw, as a Result. It hands that Result, together with a result listener, to the UI as a
 * PhoneHintActivityResult action. It then suspends on a CompletableDeferred until the listener
 * completes it with the picked number or with an empty JSON object.
 */
package com.yandex.passport.sloth.command.performers

import kotlinx.coroutines.CompletableDeferred
import logging.LogLevel
import logging.Logger
import com.yandex.passport.common.util.isPlayServicesAvailable
import com.yandex.passport.sloth.SlothActionReporter
import com.yandex.passport.sloth.SlothUiAction
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.jsonObjectResultOf
import com.yandex.passport.sloth.command.JSONObjectResult
import either.Either
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.CredentialsApi
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import org.json.JSONObject

internal class RequestPhoneHintPerformer(
    private val context: Context,
    private val eventSender: SlothActionReporter
) : CommandPerformer<Unit> {

    override suspend fun perform(data: Unit): Either<CommandFailure, CommandError> {
        if (!context.isPlayServicesAvailable) {
            // Errors travel on the Right side; every other outcome of this performer goes on the
            // Left.
            return Either.Right(CommandError.PhoneHintNotAvailable)
        }

        // Only the listener below completes this deferred. If the listener is never invoked,
        // perform stays suspended at await until its coroutine is cancelled.
        val deferred = CompletableDeferred<Any>()
        // The picker offers a cancel button and a CONTINUE prompt, and hides the add-account
        // button.
        val pickerConfig = CredentialPickerConfig.Builder()
            .setShowCancelButton(true)
            .setPrompt(CredentialPickerConfig.Prompt.CONTINUE)
            .setShowAddAccountButton(false)
            .build()
        // Asks for phone-number identifiers rather than email hints.
        val request = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .setHintPickerConfig(pickerConfig)
            .build()
        val googleApiSelfPageState = GoogleApiClient.Builder(context)
            .addApi(Auth.CREDENTIALS_API)
            .build()
        // A failure to build the intent is wrapped in Result.failure and passed on in the UI
        // action rather than thrown out of perform.
        val pendingIntentResult = try {
            Result.success(
                Auth.CredentialsApi.getHintPickerIntent(googleApiSelfPageState, request).intentSender
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
        // Called with the activity's result code and data. A second call has no effect, because
        // complete returns false once the deferred is done.
        val onActivityResultListener: (Int, Intent?) -> Unit = { resultCode: Int, data: Intent? ->
            var phone: String? = null
            // Only a successful result is parsed for a phone number
            if (resultCode == Activity.RESULT_OK) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picked credential is read from the Credential.EXTRA_KEY extra; a missing
                    // extra leaves phone null.
                    val credential =
                        data.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                    if (credential == null) {
                        if (Logger.isEnabled()) {
                            Logger.log(LogLevel.DEBUG, null, "Credential null")
                        }
                    } else {
                        // The credential's id is used as the phone number. TextUtils.isEmpty is
                        // true for both null and "", and both are turned into null.
                        phone = credential.id
                        if (TextUtils.isEmpty(phone)) {
                            phone = null
                            if (Logger.isEnabled()) {
                                Logger.log(LogLevel.DEBUG, null, "Phone number from credential empty")
                            }
                        }
                    }
                } else if (resultCode == CredentialsApi.ACTIVITY_RESULT_NO_HINTS_AVAILABLE) {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "No hints available")
                    }
                }
            }
            val isPhoneNumberEmpty = phone.isNullOrBlank()

            if (isPhoneNumberEmpty) {
                // A cancelled picker, a missing credential and an empty or blank id all complete
                // with an empty JSON object, not with an error.
                deferred.complete(JSONObjectResult(JSONObject()))
            } else {
                // phone is non-null here because isNullOrBlank returned false. A non-blank id is
                // sent unchanged as {"phoneNumber": id}.
                val payload = jsonObjectResultOf(
                    "phoneNumber" to phone!!
                )
                deferred.complete(payload)
            }
        }

        // The sender is not launched in this method. Completing the command depends on whoever
        // receives this action calling the listener, so the action must go out before the await
        // below.
        eventSender.onUiAction(SlothUiAction.PhoneHintActivityResult(pendingIntentResult, onActivityResultListener))

        // The listener only completes the deferred with a CommandFailure, so the error branches are
        // there only to keep the when exhaustive.
        return when (val result = deferred.await()) {
            is CommandFailure -> Either.Left(result)
            is CommandError -> Either.Right(result)
            else -> error("$result is not ${CommandError::class} of ${CommandFailure::class}")
        }
    }
}
