package app.utils

import android.text.format.DateUtils

/**
 * Limits for the relative time shown under a post ("3 hours ago", "2 days ago").
 */
object RelativeTimeFormat {
    /**
     * Spans shorter than this are shown in their own unit (minutes, hours, days); longer ones are
     * counted in days at least.
     */
    const val RELATIVE_TIME_THRESHOLD: Long = DateUtils.WEEK_IN_MILLIS
}
