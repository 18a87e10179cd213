/*
 * Holds the settings of a text sticker and always reports "text_sticker" as its Payload type.
 * @JsonClass makes Moshi use TextStickerPayloadJsonAdapter whenever this class itself is
 * requested.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.graphics.Paint

@JsonClass(generateAdapter = true)
data class TextStickerPayload(
        @Json(name = "text") val text: String,
        @Json(name = "text_color") val textColor: Int,
        @Json(name = "bg_color") val bgColor: Int,
        @Json(name = "font_size") val fontSize: Float,
        @Json(name = "text_alignment") val textAlignment: Paint.Align,
        @Json(name = "has_background") val hasBackground: Boolean,
        @Json(name = "corner_radius") val cornerRadius: Double
) : Payload("text_sticker")
