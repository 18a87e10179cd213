/*
 * Builds cache entities for business profiles from two kinds of network DTOs: full user info and
 * short feed entries.
 */
package business.profile

import com.yandex.rhythm.network.model.profile.FeedBusinessDto
import com.yandex.rhythm.network.model.profile.UserDto
import pkg.business.BusinessProfileEntity

/**
 * Maps [UserDto] and [FeedBusinessDto] objects to [BusinessProfileEntity] objects.
 */
class UserDtoMapper  {
    /**
     * Returns null when the user has no business profile. Profile fields come from the nested
     * business profile and its links, while the subscribed and block flags come from the user DTO
     * itself.
     */
    fun mapToProfile(profileDto: UserDto): BusinessProfileEntity? {
        if (profileDto.businessProfile == null) {
            return null
        }
        return BusinessProfileEntity(
            businessId = profileDto.businessProfile.id,
            publicId = profileDto.businessProfile.publicId,
            displayName = profileDto.businessProfile.displayName,
            description = profileDto.businessProfile.description,
            vkLink = profileDto.businessProfile.links.vk,
            telegramLink = profileDto.businessProfile.links.telegram,
            site = profileDto.businessProfile.links.site,
            shortSite = profileDto.businessProfile.links.shortSite,
            avatarUrl = profileDto.businessProfile.avatarUrl,
            coverUrl = profileDto.businessProfile.coverUrl,
            darkCoverUrl = profileDto.businessProfile.darkCoverUrl,
            shareLink = profileDto.businessProfile.shareLink,
            subscribed = profileDto.subscribed,
            blockedMe = profileDto.blockedMe,
            blockedByMe = profileDto.blockedByMe,
            verified = profileDto.businessProfile.verified,
            subscribersAmount = profileDto.businessProfile.subscribersAmount,
            postsCount = profileDto.businessProfile.postsCount
        )

    }

    /**
     * Feed DTOs carry only basic fields. Missing links, photos and counts are null, the share link is an
     * empty string, and the block and verified flags are false.
     */
    fun mapToProfile(feedBusinessDto: FeedBusinessDto): BusinessProfileEntity {
        // FeedBusinessCacheCallable calls this for ids not found in the cache; site is taken from
        // the DTO's siteUrl.
        return BusinessProfileEntity(
            businessId = feedBusinessDto.id,
            publicId = feedBusinessDto.publicId,
            displayName = feedBusinessDto.displayName,
            description = null,
            vkLink = null,
            telegramLink = null,
            site = feedBusinessDto.siteUrl,
            shortSite = feedBusinessDto.shortSite,
            avatarUrl = feedBusinessDto.avatarUrl,
            coverUrl = null,
            darkCoverUrl = null,
            shareLink = "",
            subscribed = feedBusinessDto.subscribed,
            blockedMe = false,
            blockedByMe = false,
            verified = false,
            subscribersAmount = null,
            postsCount = null
        )
    }
}
