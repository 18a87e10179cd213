package ui

import android.content.res.Resources
import com.yandex.rhythm.R
import profile.header.ProfileHeader

/**
 * Turns a profile header counter into its label, e.g. "12 posts"; counts of a thousand and more
 * are shortened to "1.2K".
 */
class StatisticsAdapter {

    fun label(resources: Resources, statistic: ProfileHeader.Statistic): String {
        val pluralRes = when (statistic.type) {
            ProfileHeader.StatisticType.POSTS_COUNT -> R.plurals.profile_header_posts
            ProfileHeader.StatisticType.SUBSCRIBERS_COUNT -> R.plurals.profile_header_subscribers
            ProfileHeader.StatisticType.SUBSCRIPTIONS_COUNT -> R.plurals.profile_header_subscriptions
        }
        return resources.getQuantityString(pluralRes, statistic.count, formatCount(statistic.count))
    }

    fun formatCount(count: Int): String = when {
        count >= 1_000_000 -> shorten(count / 100_000, "M")
        count >= 1_000 -> shorten(count / 100, "K")
        else -> count.toString()
    }

    // tenths is the count in tenths of the unit; a zero tenth is dropped ("2K", not "2.0K").
    private fun shorten(tenths: Int, suffix: String): String =
        if (tenths % 10 == 0) "${tenths / 10}$suffix" else "${tenths / 10}.${tenths % 10}$suffix"
}
