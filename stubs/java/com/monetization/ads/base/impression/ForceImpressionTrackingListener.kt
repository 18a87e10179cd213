// Stand-in for the maker's ads library (not the real library): told when an ad's impression is
// tracked by force.
package com.monetization.ads.base.impression

interface ForceImpressionTrackingListener {
    fun onImpression()
}
