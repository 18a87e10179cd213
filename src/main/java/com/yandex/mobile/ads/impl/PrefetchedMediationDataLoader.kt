/*
 * Assembles an EncodedPrefetchedMediationDataLoader from the request configuration and bidding
 * settings. It adds a settings mapper, a reporter, a wrapper around that same reporter and the
 * shared JSON instance. It returns the loader's encoded result, which may be null. Every call
 * builds new collaborators.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import com.monetization.ads.base.model.BiddingSettings

internal class PrefetchedMediationDataLoader(
    private val adConfiguration: AdRequestConfiguration,
) {
  suspend fun loadPrefetchedMediationData(context: Context, prefetchSettings: BiddingSettings): String? {
    val mediationNetworksSettingsMapper = PrefetchSettingsMapper(prefetchSettings)
    val executionLogger = MediatedAdapterReporter(adConfiguration, null)
    val networkLoggerWrapper = PrefetchReporterWrapper(executionLogger)
    val json = JsonProvider.json
    val loader = EncodedPrefetchedMediationDataLoader(
      adConfiguration,
      prefetchSettings,
      mediationNetworksSettingsMapper,
      executionLogger,
      networkLoggerWrapper,
      json
    )
    return loader.loadEncodedPrefetchedMediationData(context);
  }
}
