/*
 * Maps each command request to the performer that handles it, so the dispatcher can ask one
 * factory for any supported command. Performers are injected through the constructor, and the same
 * instance is returned each time its command is requested. Commands with no entry here yield null.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.CommandRequest
import com.yandex.passport.sloth.dependencies.PerformerFactory

internal class SlothPerformerRegistry(
    private val getCustomEulaStrings: EulaPerformer,
    private val getOtp: GetOtpCommandPerformer,
    private val getPhoneRegionCode: PhoneRegionPerformer,
    private val getSms: SmsRetrieverPerformer,
    private val getSmsDebug: AppSignatureHashPerformer,
    private val getXTokenClientId: XTokenClientIdPerformer,
    private val requestLoginCredentials: CredentialManagerLoginPerformer,
    private val requestMagicLinkParams: ClientCredentialsPerformer,
    private val requestSavedExperiments: SavedExperimentsPerformer,
    private val saveLoginCredentials: SaveLoginCredentialsPerformer,
    private val webAuthNAuthPerformer: WebAuthNAuthPerformer,
    private val webAuthNRegisterPerformer: WebAuthnPerformer,
    private val webAuthNAvailabilityPerformer: WebAuthNAvailabilityPerformer
) : PerformerFactory {

    /**
     * The as? cast checks only that the object is a CommandPerformer2, because the type argument
     * is erased. The caller must ask with the D that matches the command, such as
     * SaveLoginCredentialsData for SaveLoginCredentials or Unit for RequestLoginCredentials.
     * Otherwise the performer receives data of the wrong type at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <D> createPerformer(method: CommandRequest): CommandPerformer2<D>? = when (method) {
        CommandRequest.GetSmsCode -> getSms
        // GetSmsDebug is served by the app signature hash performer.
        CommandRequest.GetSmsDebug -> getSmsDebug
        CommandRequest.RequestLoginCredentials -> requestLoginCredentials
        CommandRequest.SaveLoginCredentials -> saveLoginCredentials
        CommandRequest.GetCustomEulaStrings -> getCustomEulaStrings
        CommandRequest.GetXTokenClientId -> getXTokenClientId
        CommandRequest.RequestOTP -> getOtp
        // RequestMagicLinkParams is answered with the client id, client secret and device id from
        // ClientCredentialsPerformer.
        CommandRequest.RequestMagicLinkParams -> requestMagicLinkParams
        CommandRequest.GetPhoneRegionCode -> getPhoneRegionCode
        CommandRequest.RequestSavedExperiments -> requestSavedExperiments
        CommandRequest.SendWebauthnAuthenticationParams -> webAuthNAuthPerformer
        CommandRequest.SendWebauthnRegistrationParams -> webAuthNRegisterPerformer
        CommandRequest.IsWebauthnAvailable -> webAuthNAvailabilityPerformer
        else -> null
    } as? CommandPerformer2<D>
}
