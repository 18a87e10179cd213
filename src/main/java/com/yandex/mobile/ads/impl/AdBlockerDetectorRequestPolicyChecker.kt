package com.yandex.mobile.ads.impl

import android.content.Context

/**
 * Says whether an ad blocker detection is to run now: only with an SDK configuration that names an
 * ad host and leaves the anti ad blocker on, and only while no stored result still holds.
 */
internal class AdBlockerDetectorRequestPolicyChecker(context: Context) {
    private val context = context.applicationContext

    fun checkRequestPolicy(): RequestPolicy? {
        val configuration = SdkSettings.Instance.get().getConfiguration(context) ?: return null
        val adHost = configuration.adHost
        if (configuration.isAntiAdBlockerDisabled || adHost.isNullOrEmpty()) return null
        val validity = configuration.adBlockerStatusValidityDuration
        if (AdBlockerStateStorageManager.Instance.getInstance(context).getAdBlockerDetected(validity) != null) return null
        return RequestPolicy(adHost, validity)
    }
}
