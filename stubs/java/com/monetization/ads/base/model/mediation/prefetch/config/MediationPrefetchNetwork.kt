// Stand-in for the maker's ads library (not the real library): a mediation network whose adapter
// prefetches data before an ad request: the adapter's class name and the data it is handed.
package com.monetization.ads.base.model.mediation.prefetch.config

class MediationPrefetchNetwork(val adapter: String, val networkData: Map<String, String>)
