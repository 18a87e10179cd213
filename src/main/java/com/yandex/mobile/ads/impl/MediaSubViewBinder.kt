package com.yandex.mobile.ads.impl

/**
 * Binds the views inside a native ad's media view. NativeMediaViewFactory is built with one; no
 * member of it is called yet.
 */
internal class MediaSubViewBinder
