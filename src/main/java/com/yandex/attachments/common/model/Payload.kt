package com.yandex.attachments.common.model

import com.squareup.moshi.Json
import android.graphics.Paint
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Base payload.
 * @param type Payload type.
 */
sealed class Payload protected constructor(
        @Json(name = "type")
        val type: String
) {

    /**
     * Registering this factory lets Moshi use PayloadJsonAdapter for fields declared as Payload.
     * It returns null for every other type so that other factories can handle them.
     */
    companion object {
        @JvmField
        val factory: JsonAdapter.Factory = JsonAdapter.Factory { type, _, _ ->
            if (type == Payload::class.java) PayloadJsonAdapter() else null
        }
    }

    /**
     * Field order is strict. "type" must come first, then the fields for that type in exactly the
     * order checked below. Any other name at a position throws IllegalStateException, so reordered
     * JSON from another source is rejected even if it is otherwise valid.
     */
    class PayloadJsonAdapter : JsonAdapter<Payload>() {
        @Suppress("ComplexMethod")
        override fun fromJson(reader: JsonReader): Payload? {
            // Reading and writing must stay symmetric. toJson emits fields in the same order that
            // this method expects them.
            reader.b()
            val payload = run {
                // The discriminator must be the first name, because the branch that follows
                // depends on its value.
                if (reader.s() != "type") {
                    throw IllegalStateException(
                            "Expected type"
                    )
                }
                val typeValue = reader.z()
                // An unrecognised type value throws instead of being skipped, so adding a Payload
                // subclass needs a new branch here and in toJson.
                when (typeValue) {
                    "image" -> {
                        if (reader.s() != "url") {
                            throw IllegalStateException(
                                    "Expected url"
                            )
                        }
                        val urlValue = reader.z()
                        Image(urlValue)
                    }
                    "date" -> {
                        if (reader.s() != "default_date") {
                            throw IllegalStateException(
                                    "Expected default_date"
                            )
                        }
                        val dateDefaultValue = reader.z()
                        // This is the only branch that makes these two extra calls before building
                        // its result. Any change to the date layout has to keep them, or the
                        // closing call after the when block sees different reader state.
                        reader.H()
                        reader.L()
                        Date(dateDefaultValue)
                    }
                    "text_sticker" -> {
                        if (reader.s() != "text") {
                            throw IllegalStateException(
                                    "Expected text"
                            )
                        }
                        val textValue = reader.z()
                        if (reader.s() != "text_color") {
                            throw IllegalStateException(
                                    "Expected text_color"
                            )
                        }
                        val textColorValue = reader.m()
                        if (reader.s() != "bg_color") {
                            throw IllegalStateException(
                                    "Expected bg_color"
                            )
                        }
                        val bgColorValue = reader.m()
                        if (reader.s() != "font_size") {
                            throw IllegalStateException(
                                    "Expected font_size"
                            )
                        }
                        // The value is read as a double and narrowed to Float. Precision beyond
                        // Float is lost, and this path applies no range check.
                        val fontSizeValue = reader.l().toFloat()
                        if (reader.s() != "text_alignment") {
                            throw IllegalStateException(
                                    "Expected text_alignment"
                            )
                        }
                        // The value must match a Paint.Align constant name exactly, for example
                        // "LEFT". Any other string makes valueOf throw IllegalArgumentException.
                        val textAlignmentValue = Paint.Align.valueOf(reader.z())
                        if (reader.s() != "has_background") {
                            throw IllegalStateException(
                                    "Expected has_background"
                            )
                        }
                        val hasBackgroundValue = reader.k()
                        if (reader.s() != "corner_radius") {
                            throw IllegalStateException(
                                    "Expected corner_radius"
                            )
                        }
                        // cornerRadius is kept as a Double, unlike fontSize, matching the Double
                        // type declared in TextStickerPayload.
                        val cornerRadiusValue = reader.l()
                        TextStickerPayload(textValue, textColorValue, bgColorValue, fontSizeValue, textAlignmentValue, hasBackgroundValue, cornerRadiusValue)
                    }
                    "finger_paint" -> {
                        if (reader.s() != "paintings") {
                            throw IllegalStateException(
                                    "Expected paintings"
                            )
                        }

                        // An empty array gives an empty list, so a FingerPaint with no paintings
                        // survives a round trip.
                        val paintings = arrayListOf<PaintingModel>()

                        reader.a()
                        // Each element must have line_color, line_width, eraser and path in that
                        // order. A mismatch inside any element aborts the whole payload.
                        while(reader.j()) {
                            reader.b()
                            if (reader.s() != "line_color") {
                                throw IllegalStateException("Expected line_color")
                            }
                            val lineColor = reader.m()
                            if (reader.s() != "line_width") {
                                throw IllegalStateException("Expected line_width")
                            }
                            val lineWidth = reader.l().toFloat()
                            if (reader.s() != "eraser") {
                                throw IllegalStateException("Expected eraser")
                            }
                            val eraser = reader.k()
                            if (reader.s() != "path") {
                                throw IllegalStateException("Expected path")
                            }
                            val path = reader.z()
                            reader.e()
                            paintings.add(PaintingModel(lineColor, lineWidth, eraser, path))
                        }
                        reader.c()

                        FingerPaint(paintings)
                    }
                    else -> throw IllegalStateException("Unknown type $typeValue")
                }
            }
            reader.e()
            return payload
        }

        override fun toJson(writer: JsonWriter, value: Payload?) {
            // A null value writes nothing at all, not a JSON null, so the caller's output has no
            // token for it.
            value ?: return
            writer.b()
            // "type" is written first because fromJson requires it in the first position.
            writer.k("type")
            writer.B(value.type)
            // With no else branch, a subclass not listed here is written with only its type field,
            // which fromJson then rejects.
            when {
                value is Image -> {
                    writer.k("url")
                    writer.B(value.url)
                }
                value is Date -> {
                    writer.k("default_date")
                    writer.B(value.defaultDate)
                }
                value is TextStickerPayload -> {
                    writer.k("text")
                    writer.B(value.text)
                    writer.k("text_color")
                    writer.A(value.textColor)
                    writer.k("bg_color")
                    writer.A(value.bgColor)
                    writer.k("font_size")
                    writer.x(value.fontSize)
                    writer.k("text_alignment")
                    writer.B(value.textAlignment.name)
                    writer.k("has_background")
                    writer.C(value.hasBackground)
                    writer.k("corner_radius")
                    writer.x(value.cornerRadius)
                }
                value is FingerPaint -> {
                    writer.k("paintings")
                    writer.a()
                    value.paintings.forEach {
                        writer.b()
                        writer.k("line_color")
                        writer.A(it.lineColor)
                        writer.k("line_width")
                        writer.A(it.lineWidth)
                        writer.k("eraser")
                        writer.C(it.eraser)
                        writer.k("path")
                        writer.B(it.path)
                        writer.h()
                    }
                    writer.e()
                }
            }
            writer.h()
        }
    }
}
