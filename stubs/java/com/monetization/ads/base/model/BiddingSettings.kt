// Stand-in for the maker's ads library (not the real library): the bidding settings of the SDK
// configuration (no member is read here).
package com.monetization.ads.base.model

class BiddingSettings
