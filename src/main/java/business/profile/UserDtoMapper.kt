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
        if (profileDto.businessProfile == null) {
            return null
        }
        return BusinessProfileEntity(
            businessId = profileDto.businessProfile.id,
            publicId = profileDto.businessProfile.publicId,
            displayName = profileDto.businessProfile.displayName,
            about = profileDto.businessProfile.description,
            vk = profileDto.businessProfile.links.vk,
            telegram = profileDto.businessProfile.links.telegram,
            site = profileDto.businessProfile.links.site,
            shortSite = profileDto.businessProfile.links.shortSite,
            photo = profileDto.businessProfile.avatarUrl,
            photoXs = profileDto.businessProfile.coverUrl,
            headerPhotoUrl = profileDto.businessProfile.coverUrl,
            deeplink = profileDto.businessProfile.shareLink,
            subscribed = profileDto.subscribed,
            isBlockedMe = profileDto.blockedMe,
            isBlockedByMe = profileDto.blockedByMe,
            isVerified = profileDto.businessProfile.verified,
            subscribersAmount = profileDto.businessProfile.subscribersAmount,
            postsAmount = profileDto.businessProfile.postsCount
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
            about = null,
            vk = null,
            telegram = null,
            site = feedBusinessDto.siteUrl,
            shortSite = feedBusinessDto.shortSite,
            photo = feedBusinessDto.avatarUrl,
            photoXs = null,
            headerPhotoUrl = null,
            deeplink = "",
            subscribed = feedBusinessDto.subscribed,
            isBlockedMe = false,
            isBlockedByMe = false,
            isVerified = false,
            subscribersAmount = null,
            postsAmount = null
        )
    }
}
