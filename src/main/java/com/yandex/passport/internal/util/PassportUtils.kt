package com.yandex.passport.internal.util

/** Anchor for the SDK's class loader (bundles set it before reading SDK parcelables). */
object PassportUtils
