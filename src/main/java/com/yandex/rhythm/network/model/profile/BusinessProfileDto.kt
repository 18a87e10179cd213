package com.yandex.rhythm.network.model.profile

import com.squareup.moshi.Json

/**
 * Business profile.
 *
 * @property id Business identifier.
 * @property publicId Business public identifier.
 * @property displayName Business name.
 * @property shareLink Link to share the business.
 */
data class BusinessProfileDto(
    @Json(name = "id") val id: String,
    @Json(name = "public_id") val publicId: String,
    @Json(name = "display_name") val displayName: String,
    @Json(name = "avatar_url") val avatarUrl: String?,
    @Json(name = "cover_url") val coverUrl: String?,
    @Json(name = "dark_cover_url") val darkCoverUrl: String? = coverUrl,
    @Json(name = "share_link") val shareLink: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "links") val links: AccountExternalLinks = AccountExternalLinks(),
    @Json(name = "verified") val verified: Boolean = false,
    @Json(name = "subscribers_amount") val subscribersAmount: Int? = null,
    @Json(name = "posts_count") val postsCount: Int? = null,
    @Json(name = "owners") val owners: BusinessOwners? = null,
)
