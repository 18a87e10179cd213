package com.yandex.mobile.ads.impl

/** Formats a duration in milliseconds for a report: whole seconds, as text. */
internal object DurationFormatter {

    fun format(durationMillis: Long): String = (durationMillis / 1000).toString()
}
