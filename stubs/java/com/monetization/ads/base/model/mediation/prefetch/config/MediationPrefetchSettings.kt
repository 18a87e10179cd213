// Stand-in for the maker's ads library (not the real library): the mediation prefetch settings of
// one ad unit: the networks to prefetch from and how long the prefetch may take.
package com.monetization.ads.base.model.mediation.prefetch.config

class MediationPrefetchSettings(
    val adUnitId: String,
    val loadTimeoutMillis: Long,
    val mediationNetworks: List<MediationPrefetchNetwork>,
)
