/*
 * Parcelable navigation arguments for adding a product post: post id, description, optional
 * collection id and media that are already uploaded.
 */
package com.yandex.rhythm.collections.post.product.add

import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class AddingProductPostFragmentConfig(
    val postId: String,
    val description: String,
    val collectionId: String?,
    val mediaItems: List<MediaItem.Uploaded>
) : NavigationData<NavigationResult>
