package com.yandex.rhythm.collections.post.product.create

import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in fragment arguments; the plain NavigationResult means this screen returns no
 * result of its own.
 */
@Parcelize
data class CreatingProductPostFragmentConfig(
    val collectionId: String,
) : NavigationData<NavigationResult>
