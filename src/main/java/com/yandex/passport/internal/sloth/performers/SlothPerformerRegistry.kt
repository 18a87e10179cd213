package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandRequest
import com.yandex.passport.sloth.dependencies.PerformerFactory

/**
 * Maps each command the web side may request to the performer that handles it.
 */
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

    // Performers are selected by the ordinal of the requested command.
    @Suppress("UNCHECKED_CAST")
    override fun <D> createPerformer(method: CommandRequest): CommandPerformer<D>? = when (method.ordinal) {
        2 -> getSms
        3 -> getSmsDebug
        4 -> requestLoginCredentials
        5 -> saveLoginCredentials
        15 -> getCustomEulaStrings
        21 -> getXTokenClientId
        22 -> getOtp
        8 -> requestMagicLinkParams
        9 -> getPhoneRegionCode
        10 -> requestSavedExperiments
        27 -> webAuthNAuthPerformer
        28 -> webAuthNRegisterPerformer
        29 -> webAuthNAvailabilityPerformer
        else -> null
    } as? CommandPerformer<D>
}
