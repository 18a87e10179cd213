/*
 * Turns a feed post's data into an EditPost config for the post editor. Images and videos become
 * Uploaded media items in their original order, and any other content type is dropped. Products
 * are mapped at the large preview size. The draft flag and feed mode are passed through unchanged.
 */
package com.yandex.rhythm.business.post.create

import com.yandex.rhythm.core.media.MediaInfo
import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.feed.impl.FeedMode
import com.yandex.rhythm.feed.impl.products.model.PostProduct
import app.feed.posts.FeedPostData
import app.feed.posts.ImageData
import app.feed.posts.VideoData
import app.feed.layout.PreviewSize
import app.media.MediaType
import feed.products.mapping.toPostProduct

fun toEditPostConfig(
    postData: FeedPostData,
    isDraftPost: Boolean,
    feedMode: FeedMode,
): CreatePostFragmentConfig.EditPost {
    // Prefers shareUrl and falls back to displayUrl. For example, shareUrl null with displayUrl
    // set gives displayUrl; if both are null, the link is null.
    val link = postData.shareUrl ?: postData.displayUrl
    // Order is kept while other items are dropped, so content [image, other, video] yields two
    // items: the image, then the video.
    val mediaItems = postData.content
        .mapNotNull { mediaData ->
            val mediaInfo = when (mediaData) {
                is ImageData -> MediaInfo(
                    id = mediaData.id,
                    url = mediaData.imageUrl,
                    width = mediaData.width,
                    height = mediaData.height,
                    type = MediaType.IMAGE,
                    videoId = null,
                )

                is VideoData -> {
                    // Videos use their first frame as the preview URL, or an empty string when
                    // none exists, and keep the video's id.
                    val video = mediaData.mediaData
                    MediaInfo(
                        id = mediaData.id,
                        url = video.firstFrameUrl.orEmpty(),
                        width = mediaData.width,
                        height = mediaData.height,
                        type = MediaType.VIDEO,
                        videoId = mediaData.videoId,
                    )
                }
                // Other content (none is made by the post editor) is left out of the edit.
                else -> return@mapNotNull null
            }
            MediaItem.Uploaded(mediaInfo)
        }
    // Stays null when the post has no products or no product items; otherwise each product is
    // mapped in order.
    val products = postData.products?.items?.map { product ->
        product.toPostProduct(PreviewSize.LARGE_PREVIEW)
    }
    return CreatePostFragmentConfig.EditPost(
        postId = postData.id,
        description = postData.text,
        link = link,
        mediaItems = mediaItems as ArrayList<MediaItem.Uploaded>,
        products = products as ArrayList<PostProduct>?,
        draftPost = isDraftPost,
        feedMode = feedMode
    )
}
