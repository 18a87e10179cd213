package app.profile.ui.stats

import profile.header.ProfileHeader

/**
 * Builds the counters of the own profile header from the cached counts: saved posts as the posts
 * counter and subscriptions as the subscriptions counter. Null counts are left out rather than
 * shown as zero, posts before subscriptions.
 */
object StatisticItemFactory {

    fun create(subscriptionsCount: Int?, savedPostsCount: Int?): List<ProfileHeader.Statistic> {
        val postsStatistic = savedPostsCount?.let {
            ProfileHeader.Statistic(ProfileHeader.StatisticType.POSTS_COUNT, it)
        }
        val subscriptionsStatistic = subscriptionsCount?.let {
            ProfileHeader.Statistic(ProfileHeader.StatisticType.SUBSCRIPTIONS_COUNT, it)
        }
        return listOfNotNull(postsStatistic, subscriptionsStatistic)
    }
}
