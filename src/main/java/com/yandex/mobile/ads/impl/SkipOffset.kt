package com.yandex.mobile.ads.impl

/** The time in ms after which a video ad may be skipped. */
class SkipOffset(val value: Long)

/** A linear creative's skip offset as the VAST skipoffset attribute writes it ("00:00:05", "25%"). */
class SkipOffsetValue(val value: String)
