// Stand-in for the maker's ads library (not the real library): the bidding settings of the SDK
// configuration: the header bidding and the mediation prefetch settings of each ad unit.
package com.monetization.ads.base.model

import com.monetization.ads.base.model.mediation.prefetch.config.MediationPrefetchSettings

class BiddingSettings(
    val adUnitIdBiddingSettings: List<AdUnitIdBiddingSettings> = emptyList(),
    val mediationPrefetchSettings: List<MediationPrefetchSettings> = emptyList(),
)
