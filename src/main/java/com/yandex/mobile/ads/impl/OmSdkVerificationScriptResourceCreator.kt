package com.yandex.mobile.ads.impl

import java.net.MalformedURLException
import java.net.URL

/** Turns a VAST Verification entry into the measurement session's script resource. */
internal class OmSdkVerificationScriptResourceCreator {

    /** A missing or malformed script URL means the verification can't run. */
    @Throws(VerificationNotExecutedException::class)
    fun createResource(verification: Verification): VerificationScriptResource {
        val url = verification.javaScriptResourceUrl
            ?: throw VerificationNotExecutedException("No JavaScriptResource for ${verification.vendor}")
        val scriptUrl = try {
            URL(url)
        } catch (exception: MalformedURLException) {
            throw VerificationNotExecutedException("Malformed JavaScriptResource: $url")
        }
        // The vendor key and parameters go together: without both, the script gets neither.
        val vendor = verification.vendor
        val parameters = verification.parameters
        return if (vendor.isNullOrEmpty() || parameters.isNullOrEmpty()) {
            VerificationScriptResource(null, scriptUrl, null)
        } else {
            VerificationScriptResource(vendor, scriptUrl, parameters)
        }
    }
}
