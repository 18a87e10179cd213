/*
 * Maps profile data into a ProfileHeader: business entities are first repackaged as a ProfileDto
 * and byDto then builds the header.
 */
package profile.header

import pkg.business.BusinessProfileEntity

internal fun ProfileDto.byDto(): ProfileHeader {
    // A null count leaves its statistic out, so the list holds zero to two entries, posts first;
    // toInt keeps only the low 32 bits of a Long.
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

/**
 * Builds headers of business profiles: the display name, the public id, the verified badge and
 * the posts and subscribers counts.
 */
object ProfileHeaderMapper {
    fun toProfileHeader(business: BusinessProfileEntity): ProfileHeader =
        ProfileDto(
            name = business.displayName,
            userId = business.publicId,
            avatarUrl = business.avatarUrl,
            influencersMatch = business.verified,
            postCount = business.postsCount?.toLong(),
            subscribersCount = business.subscribersAmount?.toLong(),
        ).byDto()
}
