/*
 * Relays result codes from an AdClickReceiver to a NativeAdEventController, which it holds only
 * through a weak reference.
 */
package com.yandex.mobile.ads.impl

import android.os.Bundle
import java.lang.ref.WeakReference

internal class NativeAdEventReceiver(
    nativeAdEventController: NativeAdEventController,
    val adResultReceiver: AdClickReceiver,
    private val eventControllerReference: WeakReference<NativeAdEventController>,
) : AdResultReceiverListener, NativeAdEventListener {

    constructor(nativeAdEventController: NativeAdEventController) : this(
        nativeAdEventController,
        AdClickReceiver(),
        WeakReference(nativeAdEventController)
    )

    init {
        // Because registration happens in init, results can reach this object as soon as it is
        // constructed.
        adResultReceiver.setResultListener(this)
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        // Results are dropped if the controller has been collected, and codes not listed below are
        // ignored.
        eventControllerReference.get()?.apply {
            when (resultCode) {
                6 -> onImpression()
                7 -> onAdClicked()
                8 -> onLeftApplication()
                9 -> onReturnedToApplication()
                19 -> onAdEvent()
                20 -> onAdDismissed()
            }
        }
    }
}
