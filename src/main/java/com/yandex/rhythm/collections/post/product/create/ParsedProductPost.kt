/*
 * Value holding a post's id, description and list of MediaItem.Uploaded items.
 */
package com.yandex.rhythm.collections.post.product.create

import com.yandex.rhythm.core.media.MediaItem

public data class ParsedProductPost(
    public val id: String,
    public val description: String,
    public val items: List<MediaItem.Uploaded>
)
