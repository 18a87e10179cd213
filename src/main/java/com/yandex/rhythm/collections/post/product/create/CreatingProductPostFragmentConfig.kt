package com.yandex.rhythm.collections.post.product.create

import com.yandex.rhythm.navigation.api.NavigationData
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in fragment arguments; Unit means this screen returns no result.
 */
@Parcelize
data class CreatingProductPostFragmentConfig(
    val collectionId: String,
) : NavigationData<Unit>
