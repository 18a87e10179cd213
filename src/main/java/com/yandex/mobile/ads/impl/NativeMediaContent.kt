package com.yandex.mobile.ads.impl

/**
 * The media of a native ad: the controller of its video, or null when the ad has no video.
 */
internal class NativeMediaContent(val video: CompositeListener?)
