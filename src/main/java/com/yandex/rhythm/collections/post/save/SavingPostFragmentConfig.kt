/*
 * Navigation argument for the saving-post screen, carrying the post metadata and typed to return a
 * SavingPostCollectionResult.
 */
package com.yandex.rhythm.collections.post.save

import com.yandex.rhythm.collections.post.SavingPostCollectionResult
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.post.PostMetadata
import kotlinx.parcelize.Parcelize

@Parcelize
data class SavingPostFragmentConfig(
    val post: PostMetadata,
) : NavigationData<SavingPostCollectionResult>
