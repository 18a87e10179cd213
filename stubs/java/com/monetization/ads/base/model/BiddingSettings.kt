// Stand-in for the maker's ads library (not the real library): the bidding settings of the SDK
// configuration: the header bidding settings of each ad unit.
package com.monetization.ads.base.model

class BiddingSettings(val adUnitIdBiddingSettings: List<AdUnitIdBiddingSettings> = emptyList())
