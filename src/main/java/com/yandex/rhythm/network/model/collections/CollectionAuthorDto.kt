package com.yandex.rhythm.network.model.collections

import P8.e_2
import com.yandex.rhythm.network.model.feed.SizedContentDto

/**
 * Collection owner; avatarUrl holds image variants as a list and may be absent.
 */
data class CollectionAuthorDto(
    @e_2(name = "id") val id: String,
    @e_2(name = "display_name") val displayName: String,
    @e_2(name = "avatar_url") val avatarUrl: List<SizedContentDto.Image>?
)
