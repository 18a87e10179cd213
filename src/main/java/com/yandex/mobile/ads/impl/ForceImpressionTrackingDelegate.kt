/*
 * Forwards impression events to a listener that can be set after construction. The listener is
 * held through a delegate from LazyPropertyFactory, and impressions that arrive while it reads as
 * null are dropped.
 */
package com.yandex.mobile.ads.impl

import com.monetization.ads.base.impression.ForceImpressionTrackingListener

internal class ForceImpressionTrackingDelegate : ForceImpressionTrackingListener {

    private var forceImpressionTrackingListenerReference: ForceImpressionTrackingListener? by LazyPropertyFactory.createDelegate()

    override fun onImpression() {
        forceImpressionTrackingListenerReference?.onImpression()
    }

    fun setTrackingListener(trackingListener: ForceImpressionTrackingListener) {
        forceImpressionTrackingListenerReference = trackingListener
    }
}
