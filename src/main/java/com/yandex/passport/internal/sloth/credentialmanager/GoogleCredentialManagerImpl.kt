package com.yandex.passport.internal.sloth.credentialmanager

import android.app.Activity
import android.app.PendingIntent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SavePasswordRequest
import com.google.android.gms.auth.api.identity.SignInPassword
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await

/**
 * The saved passwords of Play Services' sign-in client: offering one shows the client's picker in
 * the attached activity, saving one shows its save prompt there. Without an attached activity
 * nothing is offered or saved.
 */
internal class GoogleCredentialManagerImpl : CredentialManagerInterface {

    private var activity: ComponentActivity? = null

    /** The activity the client's dialogs are shown in; call before the web screen asks. */
    fun attachActivity(activity: ComponentActivity) {
        this.activity = activity
    }

    override suspend fun requestCredentials(): Result<CredentialManagerInterface.Credentials> = runCatching {
        val activity = checkNotNull(activity) { "No activity to show the credential picker in" }
        val client = Identity.getSignInClient(activity)
        val request = BeginSignInRequest.Builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.Builder().setSupported(true).build()
            )
            .build()
        val pendingIntent = client.beginSignIn(request).await().pendingIntent
        val result = runForResult(activity, pendingIntent)
        check(result.resultCode == Activity.RESULT_OK) { "Credential picker closed, resultCode=${result.resultCode}" }
        val credential = client.getSignInCredentialFromIntent(result.data)
        CredentialManagerInterface.Credentials(
            login = credential.id,
            password = checkNotNull(credential.password) { "The picked credential has no password" },
            isFromDialog = true,
        )
    }

    override suspend fun saveCredentials(credentials: CredentialManagerInterface.Credentials): Boolean {
        val activity = activity ?: return false
        return runCatching {
            val request = SavePasswordRequest.Builder()
                .setSignInPassword(SignInPassword(credentials.login, credentials.password))
                .build()
            val pendingIntent = Identity.getCredentialSavingClient(activity).savePassword(request).await().pendingIntent
            runForResult(activity, pendingIntent).resultCode == Activity.RESULT_OK
        }.getOrDefault(false)
    }

    private suspend fun runForResult(activity: ComponentActivity, pendingIntent: PendingIntent): ActivityResult =
        suspendCancellableCoroutine { continuation ->
            var launcher: ActivityResultLauncher<IntentSenderRequest>? = null
            launcher = activity.activityResultRegistry.register(
                RESULT_KEY,
                ActivityResultContracts.StartIntentSenderForResult()
            ) { result ->
                launcher?.unregister()
                continuation.resume(result)
            }
            continuation.invokeOnCancellation { launcher.unregister() }
            launcher.launch(IntentSenderRequest.Builder(pendingIntent).build())
        }

    private companion object {
        const val RESULT_KEY = "passport-credential-manager"
    }

    /** [requestCredentials] under the name that its Java resume frame calls (the override's JVM name is mangled). */
    @JvmName("request")
    suspend fun requestFromFrame() = requestCredentials()

    /** [requestCredentials] with [activity] attached, under the name that its Java resume frame calls. */
    @JvmName("request")
    suspend fun requestIn(activity: ComponentActivity): Result<CredentialManagerInterface.Credentials> {
        attachActivity(activity)
        return requestCredentials()
    }

    /** [saveCredentials] with [activity] attached: the two-value save of its Java resume frame. */
    suspend fun save(activity: ComponentActivity, credentials: CredentialManagerInterface.Credentials): Boolean {
        attachActivity(activity)
        return saveCredentials(credentials)
    }
}
