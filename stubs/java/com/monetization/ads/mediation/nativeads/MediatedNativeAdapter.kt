// Stand-in for the maker's ads mediation library (not the real library): the base of a mediation
// network's adapter of native ads, which loads one ad with the network's data and tells its listener.
package com.monetization.ads.mediation.nativeads

import android.content.Context
import com.monetization.ads.mediation.base.MediatedAdapter

abstract class MediatedNativeAdapter : MediatedAdapter() {
    abstract fun loadAd(context: Context, networkData: Map<String, String>, listener: Listener)

    interface Listener {
        fun onAdLoaded(mediatedNativeAd: MediatedNativeAd)

        fun onAdFailedToLoad()
    }
}
