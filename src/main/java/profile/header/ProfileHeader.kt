package profile.header

/**
 * What the profile header shows: name, public id, avatar and the counters under them. Every field
 * has a default, so ProfileHeader() is an empty header.
 */
data class ProfileHeader(
    val statistics: List<Statistic> = emptyList(),
    val name: String? = null,
    val userId: String? = null,
    val avatarUrl: String? = null,
    val influencersMatch: Boolean = false,
) {
    /**
     * One counter of the header, such as the number of posts.
     */
    data class Statistic(val type: StatisticType, val count: Int)

    enum class StatisticType {
        POSTS_COUNT,
        SUBSCRIBERS_COUNT,
        SUBSCRIPTIONS_COUNT,
    }
}
