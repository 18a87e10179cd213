package profile.header

internal fun ProfileDto.byDto(): ProfileHeader {
    // Null counts are left out rather than shown as zero, so statistics may hold zero, one or two
    // entries, posts before subscribers.
    val postsStatistic = postCount?.toInt()?.let {
        ProfileHeader.Statistic(ProfileHeader.StatisticType.POSTS_COUNT, it)
    }
    val subscribersStatistic = subscribersCount?.toInt()?.let {
        ProfileHeader.Statistic(ProfileHeader.StatisticType.SUBSCRIBERS_COUNT, it)
    }

    return ProfileHeader(
        statistics = listOfNotNull(postsStatistic, subscribersStatistic),
        name = name,
        userId = userId,
        avatarUrl = avatarUrl,
        influencersMatch = influencersMatch,
    )
}
