// Stand-in for the maker's ads library (not the real library): a mediated ad network of an ad
// response: the class name of its adapter and the data that the adapter is handed.
package com.monetization.ads.base.model

/**
 * LoadNetworkMediationData builds it with seven values: the adapter, its data and five that it leaves null. No file
 * shows or reads those five, so they are taken as tracking URL lists and not kept.
 */
class MediationNetwork(
    val adapter: String,
    val networkData: Map<String, String> = emptyMap(),
    impressionTrackingUrls: List<String>? = null,
    clickTrackingUrls: List<String>? = null,
    adapterLoadTrackingUrls: List<String>? = null,
    adapterFailedTrackingUrls: List<String>? = null,
    adResponseTrackingUrls: List<String>? = null,
)
