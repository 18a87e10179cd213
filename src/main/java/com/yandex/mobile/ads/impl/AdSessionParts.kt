package com.yandex.mobile.ads.impl

import java.net.URL

/*
 * Stand-in: the Open Measurement SDK's session-building parts, under the names that the SDK's
 * files use (see AdSession.kt). The measurement SDK isn't served or rebuilt; these only hold what
 * they are made with, and the session is a plain OmSdkAdSession.
 */

/** The partner that opens measurement sessions: the ads SDK. */
internal class OmPartner private constructor() {
    companion object {
        fun create(): OmPartner = OmPartner()
    }
}

/** A verification script to run in a session: its URL, with the vendor key and parameters or neither. */
internal class VerificationScriptResource(
    val vendorKey: String?,
    val resourceUrl: URL,
    val verificationParameters: String?,
)

/** What a measurement session runs: the partner, the measurement script and the verification scripts. */
internal class AdSessionContext private constructor(
    val partner: OmPartner,
    val omSdkJs: String?,
    val verificationScriptResources: List<VerificationScriptResource>,
) {
    companion object {
        fun create(
            partner: OmPartner,
            omSdkJs: String?,
            verificationScriptResources: List<VerificationScriptResource>,
        ): AdSessionContext = AdSessionContext(partner, omSdkJs, verificationScriptResources.toList())
    }
}

/** How a measurement session is set up; the stand-in has no settings. */
internal class AdSessionConfiguration

internal object AdSessionConfigurationFactory {
    fun createConfiguration(): AdSessionConfiguration = AdSessionConfiguration()
}

internal object AdSessionFactory {
    fun createAdSession(configuration: AdSessionConfiguration, context: AdSessionContext): AdSession =
        OmSdkAdSession()
}
