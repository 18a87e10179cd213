/*
 * Represents one size of a post's media as a sealed interface with an image variant and a video
 * variant, whose JSON field names are mapped through Moshi annotations. Callers get a displayable
 * picture from either variant through getImageUrl, without checking which variant they hold.
 */
package com.yandex.rhythm.network.model.feed

import com.squareup.moshi.Json

/**
 * One size of a picture or a video; alias names the size ("grid_...", "..._webp").
 */
public sealed interface SizedContentDto {
    public val alias: String
    public val width: Int
    public val height: Int

    /** The picture shown for this size: the image itself, or a video's first frame. */
    public fun getImageUrl(): String?

    public data class Image(
        @Json(name = "alias") override val alias: String,
        @Json(name = "width") override val width: Int,
        @Json(name = "height") override val height: Int,
        @Json(name = "url") val url: String,
    ) : SizedContentDto {
        // An image always has a URL, so this result is non-null.
        override fun getImageUrl(): String = url
    }

    public data class Video(
        @Json(name = "alias") override val alias: String,
        @Json(name = "width") override val width: Int,
        @Json(name = "height") override val height: Int,
        @Json(name = "url") val url: String?,
        @Json(name = "first_frame_url") val firstFrameUrl: String?,
        @Json(name = "first_frame_hash") val firstFrameHash: String?,
        @Json(name = "stream_id") val streamId: String?,
        @Json(name = "streams") val streams: List<Stream> = emptyList(),
        @Json(name = "preview_images") val previewImages: List<Image>? = null,
    ) : SizedContentDto {
        /**
         * Returns only the first frame and never falls back to url. It is null when the first
         * frame is absent.
         */
        override fun getImageUrl(): String? = firstFrameUrl

        /**
         * The stream URL is required, while its type may be null.
         */
        public data class Stream(
            @Json(name = "stream_type") val streamType: StreamType?,
            @Json(name = "url") val streamUrl: String,
        )

        /**
         * Wire names map as "dash" to DASH, "hls" to HLS, and "dash_mb" to DASH_MB.
         */
        public enum class StreamType {
            @Json(name = "dash")
            DASH,
            @Json(name = "hls")
            HLS,
            @Json(name = "dash_mb")
            DASH_MB,
        }
    }
}
