/*
 * Models one content item of a post as either an image or a video. Each variant narrows the shared
 * media list to its own sized-content subtype. Each variant also gives its type tag a Kotlin
 * default matching the variant (IMAGE or VIDEO).
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

public sealed interface PostContentDto {
    public val type: PostContentType
    public val media: List<SizedContentDto>
    public val id: String

    public data class Image(
        @Json(name = "type") public override val type: PostContentType = PostContentType.IMAGE,
        @Json(name = "media") public override val media: List<SizedContentDto.Image>,
        @Json(name = "id") public override val id: String,
    ) : PostContentDto

    public data class Video(
        @Json(name = "type") public override val type: PostContentType = PostContentType.VIDEO,
        @Json(name = "media") public override val media: List<SizedContentDto.Video>,
        @Json(name = "id") public override val id: String,
    ) : PostContentDto
}
