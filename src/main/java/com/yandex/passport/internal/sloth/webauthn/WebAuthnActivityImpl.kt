/*
 * Keeps one BouncerActivity from attachActivity and uses it for every Play Services call. Each
 * public method wraps its work in runCatching, so failures come back as a failed Result rather
 * than a throw. authenticate and register map the page data to FIDO2 options and ask the client
 * for a PendingIntent. They then pass it to runForCredential, which launches it through the
 * activity's result registry and suspends until the result arrives.
 */
package com.yandex.passport.internal.sloth.webauthn

import android.app.PendingIntent
import android.util.Base64
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.fido.Fido
import com.google.android.gms.fido.common.Transport
import com.google.android.gms.fido.fido2.api.common.Attachment
import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.sloth.command.data.WebAuthNAuthData
import com.yandex.passport.sloth.command.data.WebAuthNRegisterData
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await

/**
 * WebAuthn through the Play Services FIDO2 client: the page's options (binary fields in base64url)
 * become the client's options, the client's screen runs in the attached activity, and the
 * credential it returns is handed back.
 */
internal class WebAuthnActivityImpl : WebAuthNCommandHandler {

    /**
     * Replaced by each attachActivity call. Every method reads it at the moment it runs.
     */
    private var activity: BouncerActivity? = null

    override fun attachActivity(bouncerActivity: BouncerActivity) {
        activity = bouncerActivity
    }

    /**
     * Throws IllegalStateException when no activity is attached. Inside runCatching, this becomes
     * the failed Result.
     */
    private fun requireActivity(): BouncerActivity =
        checkNotNull(activity) { "attachActivity must be called first" }

    /**
     * Asks the client whether a user-verifying platform authenticator is available. The Task is
     * awaited, so a failed Task becomes a failed Result.
     */
    override suspend fun isAvailable(): Result<Boolean> = runCatching {
        Fido.getFido2ApiClient(requireActivity()).isUserVerifyingPlatformAuthenticatorAvailable.await()
    }

    override suspend fun authenticate(webAuthNAuthData: WebAuthNAuthData): Result<PublicKeyCredential> = runCatching {
        // The page gives the timeout in milliseconds and the client takes seconds, so 60000
        // becomes 60.0. A null timeout or allow list stays null.
        val options = PublicKeyCredentialRequestOptions.Builder()
            .setChallenge(webAuthNAuthData.challenge.decodeBase64Url())
            .setRpId(webAuthNAuthData.rpId)
            .setTimeoutSeconds(webAuthNAuthData.timeout?.let { it / 1000.0 })
            .setAllowList(webAuthNAuthData.allowCredentials?.map { descriptor(it.type, it.id, it.transports) })
            .build()
        // The client answers with a PendingIntent for its own screen, not with the credential.
        val pendingIntent = Fido.getFido2ApiClient(requireActivity()).getSignPendingIntent(options).await()
        runForCredential(pendingIntent)
    }

    override suspend fun register(webAuthNRegisterData: WebAuthNRegisterData): Result<PublicKeyCredential> = runCatching {
        val data = webAuthNRegisterData
        // The rp icon is null and the user icon is an empty string. The user id and challenge are
        // base64url-decoded like the other binary fields.
        val builder = PublicKeyCredentialCreationOptions.Builder()
            .setRp(PublicKeyCredentialRpEntity(data.rp.id, data.rp.name, null))
            .setUser(PublicKeyCredentialUserEntity(data.user.id.decodeBase64Url(), data.user.name, "", data.user.displayName))
            .setChallenge(data.challenge.decodeBase64Url())
            .setParameters(data.pubKeyCredParams.map { PublicKeyCredentialParameters(it.type, it.alg) })
            .setTimeoutSeconds(data.timeout?.let { it / 1000.0 })
            .setExcludeList(data.excludeCredentials?.map { descriptor(it.type, it.id, it.transports) })
        // Selection and attestation are set only when the page sends them. An attachment string
        // the client does not know makes fromString throw, which fails the whole registration,
        // whereas descriptor drops unknown transports.
        data.authenticatorSelection?.let { selection ->
            builder.setAuthenticatorSelection(
                AuthenticatorSelectionCriteria.Builder()
                    .setAttachment(selection.authenticatorAttachment?.let { Attachment.fromString(it) })
                    .setRequireResidentKey(selection.requireResidentKey)
                    .build()
            )
        }
        // An unknown attestation value also makes fromString throw, failing the registration.
        data.attestation?.let { builder.setAttestationConveyancePreference(AttestationConveyancePreference.fromString(it)) }
        val pendingIntent = Fido.getFido2ApiClient(requireActivity()).getRegisterPendingIntent(builder.build()).await()
        runForCredential(pendingIntent)
    }

    /** Runs the client's screen and reads the credential from its result. */
    private suspend fun runForCredential(pendingIntent: PendingIntent): PublicKeyCredential =
        suspendCancellableCoroutine { continuation ->
            var launcher: ActivityResultLauncher<IntentSenderRequest>? = null
            // Registering by key, without a lifecycle owner, means the launcher must be
            // unregistered by hand. Both the result callback and the cancellation handler do this.
            launcher = requireActivity().activityResultRegistry.register(
                RESULT_KEY,
                ActivityResultContracts.StartIntentSenderForResult()
            ) { result ->
                launcher?.unregister()
                // The credential arrives as serialized bytes under this extra. When the result has
                // no data or no extra, the wait ends with an exception that carries the result
                // code.
                val bytes = result.data?.getByteArrayExtra(Fido.FIDO2_KEY_CREDENTIAL_EXTRA)
                if (bytes == null) {
                    continuation.resumeWithException(IllegalStateException("No credential returned, resultCode=${result.resultCode}"))
                } else {
                    // The deserialized credential may hold an AuthenticatorErrorResponse instead
                    // of a success; telling them apart is left to the caller (see
                    // getResponseType).
                    continuation.resume(PublicKeyCredential.deserializeFromBytes(bytes))
                }
            }
            // Cancelling the waiting coroutine unregisters the launcher, so no later result can
            // resume it.
            continuation.invokeOnCancellation { launcher.unregister() }
            launcher.launch(IntentSenderRequest.Builder(pendingIntent).build())
        }

    /** Transports the client does not know are left out. */
    private fun descriptor(type: String, id: String, transports: List<String>?) =
        PublicKeyCredentialDescriptor(
            type,
            id.decodeBase64Url(),
            transports?.mapNotNull { runCatching { Transport.fromString(it) }.getOrNull() }
        )

    /**
     * Uses the URL-safe alphabet without padding or line breaks. Base64.decode throws
     * IllegalArgumentException on bad input, and runCatching turns that into a failed Result.
     */
    private fun String.decodeBase64Url(): ByteArray =
        Base64.decode(this, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

    private companion object {
        // This key differs from the credential manager's, so the two result registrations stay
        // apart.
        const val RESULT_KEY = "passport-webauthn"
    }
}
