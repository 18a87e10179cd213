/*
 * Pairs an ad container view, exposed through LazyPropertyFactory, with its friendly overlays.
 */
package com.yandex.mobile.ads.impl

internal class InstreamAdViewHolder(
    instreamAdView: AdContainerView,
    val friendlyOverlays: List<FriendlyOverlay>,
) {

    val view: AdContainerView? by LazyPropertyFactory.create(instreamAdView)
}
