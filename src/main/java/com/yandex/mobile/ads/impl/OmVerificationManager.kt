/*
 * Turns a list of verifications into an ad session. Each verification becomes a script resource,
 * and failed ones are reported or logged and then skipped. A session is built only when at least
 * one resource exists.
 */
package com.yandex.mobile.ads.impl

import android.content.Context

internal class OmVerificationManager(
    context: Context,
    private val verificationNotExecutedListener: VerificationNotExecutedListener,
    private val omSdkJsLoader: OmSdkJsLoader,
    private val omSdkVerificationScriptResourceCreator: OmSdkVerificationScriptResourceCreator
) {

    /**
     * Supplies a JS loader built from the context and a new resource creator.
     */
    constructor(
        context: Context,
        verificationNotExecutedListener: VerificationNotExecutedListener
    ) : this(
        context,
        verificationNotExecutedListener,
        OmSdkJsLoader(context),
        OmSdkVerificationScriptResourceCreator()
    ) {
    }

    fun verify(verifications: List<Verification>): AdSession? {
        val verificationResources = buildList<VerificationScriptResource> {
            for (verification in verifications) {
                try {
                    val verificationScriptResource =
                        omSdkVerificationScriptResourceCreator.createResource(verification)
                    add(verificationScriptResource)
                } catch (exception: VerificationNotExecutedException) {
                    verificationNotExecutedListener.onVerificationError(exception)
                } catch (e: Exception) {
                    Logger.error()
                }

            }
        }

        // Stays null for an empty list or when every verification failed, so callers get no
        // session then.
        var adSession: AdSession? = null
        if (verificationResources.isNotEmpty()) {
            // Loaded only once resources exist, so a list with no usable verification triggers no
            // load.
            val omSdkJs = omSdkJsLoader.loadJs()
            val partner = OmPartner.create()
            val adSessionContext = AdSessionContext.create(
                partner,
                omSdkJs,
                verificationResources
            )
            val adSessionConfiguration = AdSessionConfigurationFactory.createConfiguration()
            adSession = AdSessionFactory.createAdSession(adSessionConfiguration, adSessionContext)
        }
        return adSession
    }
}
