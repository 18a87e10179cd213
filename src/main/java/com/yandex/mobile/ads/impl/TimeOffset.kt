package com.yandex.mobile.ads.impl

/** A VMAP ad break's timeOffset attribute, as written ("start", "end", "00:10:00.000", "50%", "#1"). */
internal class TimeOffset(val rawValue: String)
