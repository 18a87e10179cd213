package com.yandex.attachments.common.model

import P8.e_2
import P8.f_2
import android.graphics.Paint

/**
 * Moshi generates TextStickerPayloadJsonAdapter from these annotations. Renaming a JSON name here
 * must be matched in PayloadJsonAdapter, which hardcodes the same names.
 */
@f_2(generateAdapter = true)
data class TextStickerPayload(
        @e_2(name = "text") val text: String,
        @e_2(name = "text_color") val textColor: Int,
        @e_2(name = "bg_color") val bgColor: Int,
        @e_2(name = "font_size") val fontSize: Float,
        @e_2(name = "text_alignment") val textAlignment: Paint.Align,
        @e_2(name = "has_background") val hasBackground: Boolean,
        @e_2(name = "corner_radius") val cornerRadius: Double
) : Payload("text_sticker")
