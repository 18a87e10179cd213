package com.yandex.mobile.ads.impl

/** What the SDK's VAST extensions tell of a linear creative; no member is read yet. */
internal class LinearCreativeInfo
