package business.profile

import com.yandex.rhythm.network.model.profile.FeedBusinessDto
import com.yandex.rhythm.network.model.profile.UserDto
import pkg.business.BusinessProfileEntity

/**
 * Maps [UserDto] and [FeedBusinessDto] objects to [BusinessProfileEntity] objects.
 */
class UserDtoMapper  {
    /**
     * Returns null for users without a business profile.
     */
    fun mapToProfile(profileDto: UserDto): BusinessProfileEntity? {
        val businessProfile = profileDto.businessProfile ?: return null
        return BusinessProfileEntity(
            businessId = businessProfile.id,
            publicId = businessProfile.publicId,
            displayName = businessProfile.displayName,
            description = businessProfile.description,
            vkLink = businessProfile.links.vk,
            telegramLink = businessProfile.links.telegram,
            site = businessProfile.links.site,
            shortSite = businessProfile.links.shortSite,
            avatarUrl = businessProfile.avatarUrl,
            coverUrl = businessProfile.coverUrl,
            darkCoverUrl = businessProfile.coverUrl,
            shareLink = businessProfile.shareLink,
            subscribed = profileDto.subscribed,
            blockedMe = profileDto.blockedMe,
            blockedByMe = profileDto.blockedByMe,
            verified = businessProfile.verified,
            subscribersAmount = businessProfile.subscribersAmount,
            postsCount = businessProfile.postsCount
        )

    }

    /**
     * Feed DTOs carry only basic fields. Missing links, photos and counts are null, deeplink is an
     * empty string, and the block and verified flags are false.
     */
    fun mapToProfile(feedBusinessDto: FeedBusinessDto): BusinessProfileEntity {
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
