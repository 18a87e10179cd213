package com.yandex.rhythm.network.model.feed

import json.JsonName

/**
 * Each variant narrows media to its own sized type, so an image post never carries video entries;
 * type defaults to match the variant.
 */
public sealed interface PostContentDto {
    public val type: PostContentType
    public val media: List<SizedContentDto>
    public val id: String

    public data class Image(
        @JsonName("type") public override val type: PostContentType = PostContentType.IMAGE,
        @JsonName("media") public override val media: List<SizedContentDto.Image>,
        @JsonName("id") public override val id: String,
    ) : PostContentDto

    public data class Video(
        @JsonName("type") public override val type: PostContentType = PostContentType.VIDEO,
        @JsonName("media") public override val media: List<SizedContentDto.Video>,
        @JsonName("id") public override val id: String,
    ) : PostContentDto
}
