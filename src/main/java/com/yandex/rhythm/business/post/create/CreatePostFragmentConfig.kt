/*
 * Navigation arguments for the post screen: NewPost carries no data, and EditPost carries the
 * existing post's id, text, link, uploaded media, products, draft flag and feed mode. Both are
 * Parcelize types, so they can travel in the fragment's argument bundle.
 */
package com.yandex.rhythm.business.post.create

import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.products.model.PostProduct
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import kotlinx.parcelize.Parcelize

sealed interface CreatePostFragmentConfig : NavigationData<NavigationResult> {
    @Parcelize
    data class EditPost(
        val postId: String,
        val description: String,
        val link: String?,
        val mediaItems: ArrayList<MediaItem.Uploaded>,
        val products: ArrayList<PostProduct>?,
        val draftPost: Boolean,
        val feedMode: FeedMode
    ) : CreatePostFragmentConfig

    @Parcelize
    data object NewPost : CreatePostFragmentConfig
}
