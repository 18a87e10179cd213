package com.yandex.mobile.ads.impl

/**
 * The media of a native ad: the controller of its video and of its web view, each null when the ad has none.
 */
internal class NativeMediaContent(val video: CompositeListener?, val webView: ListenerBroadcaster? = null)
