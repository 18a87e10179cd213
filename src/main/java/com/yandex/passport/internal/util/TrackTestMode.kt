package com.yandex.passport.internal.util

import java.util.regex.Pattern

/** A url that carries a sign-in track. */
val pTrack: Pattern = Pattern.compile("[?&]track_id=[^&#]+")

/** Whether web pages are held to urls with a track: a test mode of the SDK, which this app does not turn on. */
fun isTestModeOnForTrack(): Boolean = false
