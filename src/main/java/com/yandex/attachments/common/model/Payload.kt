/*
 * Converts the Payload subtypes to and from JSON objects whose first field, "type", selects which
 * fields follow. Reading is strict and positional: fromJson opens the object, checks each expected
 * name in a fixed order, builds the matching subtype, then closes the object. Because of this, the
 * field order toJson writes is exactly the order fromJson demands. toJson writes "type" from the
 * instance's own type property, then the fields of whichever subtype the value is.
 */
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

    companion object {
        @JvmField
        val factory: JsonAdapter.Factory = JsonAdapter.Factory { type, _, _ ->
            if (type == Payload::class.java) PayloadJsonAdapter() else null
        }
    }

    /**
     * Has no fields, so one instance can serve any number of reads and writes.
     */
    class PayloadJsonAdapter : JsonAdapter<Payload>() {
        @Suppress("ComplexMethod")
        override fun fromJson(reader: JsonReader): Payload? {
            reader.beginObject()
            val payload = run {
                // The discriminator must be the first name in the object. For example,
                // {"url":"u","type":"image"} throws here, even though it carries the same data as
                // the order toJson produces.
                if (reader.nextName() != "type") {
                    throw IllegalStateException(
                            "Expected type"
                    )
                }
                val typeValue = reader.nextString()
                // Each branch consumes exactly the names it expects and leaves the reader just
                // before the closing brace. Any name left unread makes the endObject call after
                // this block throw.
                when (typeValue) {
                    "image" -> {
                        if (reader.nextName() != "url") {
                            throw IllegalStateException(
                                    "Expected url"
                            )
                        }
                        val urlValue = reader.nextString()
                        // Example: {"type":"image","url":"u"} passes both name checks and yields
                        // Image("u").
                        Image(urlValue)
                    }
                    "date" -> {
                        if (reader.nextName() != "default_date") {
                            throw IllegalStateException(
                                    "Expected default_date"
                            )
                        }
                        val dateDefaultValue = reader.nextString()
                        // This is the only branch that makes these two extra calls, when a field
                        // follows default_date, before building its result. Any change to the date
                        // layout has to keep them, or the
                        // closing call after the when block sees different reader state.
                        if (reader.hasNext()) {
                            reader.skipName()
                            reader.skipValue()
                        }
                        Date(dateDefaultValue)
                    }
                    "text_sticker" -> {
                        if (reader.nextName() != "text") {
                            throw IllegalStateException(
                                    "Expected text"
                            )
                        }
                        val textValue = reader.nextString()
                        if (reader.nextName() != "text_color") {
                            throw IllegalStateException(
                                    "Expected text_color"
                            )
                        }
                        // Colors are plain JSON numbers; nextInt throws for a value with a
                        // fractional part or outside the Int range.
                        val textColorValue = reader.nextInt()
                        if (reader.nextName() != "bg_color") {
                            throw IllegalStateException(
                                    "Expected bg_color"
                            )
                        }
                        val bgColorValue = reader.nextInt()
                        if (reader.nextName() != "font_size") {
                            throw IllegalStateException(
                                    "Expected font_size"
                            )
                        }
                        // The value is read as a double and narrowed to Float to match the Float
                        // fontSize field of TextStickerPayload.
                        val fontSizeValue = reader.nextDouble().toFloat()
                        if (reader.nextName() != "text_alignment") {
                            throw IllegalStateException(
                                    "Expected text_alignment"
                            )
                        }
                        // valueOf needs the exact constant name, such as "CENTER", which is what
                        // toJson writes via textAlignment.name. Any other string throws
                        // IllegalArgumentException.
                        val textAlignmentValue = Paint.Align.valueOf(reader.nextString())
                        if (reader.nextName() != "has_background") {
                            throw IllegalStateException(
                                    "Expected has_background"
                            )
                        }
                        val hasBackgroundValue = reader.nextBoolean()
                        if (reader.nextName() != "corner_radius") {
                            throw IllegalStateException(
                                    "Expected corner_radius"
                            )
                        }
                        val cornerRadiusValue = reader.nextDouble()
                        TextStickerPayload(textValue, textColorValue, bgColorValue, fontSizeValue, textAlignmentValue, hasBackgroundValue, cornerRadiusValue)
                    }
                    "finger_paint" -> {
                        if (reader.nextName() != "paintings") {
                            throw IllegalStateException(
                                    "Expected paintings"
                            )
                        }

                        // Strokes are collected in array order. An empty array yields a
                        // FingerPaint with an empty list.
                        val paintings = arrayListOf<PaintingModel>()

                        reader.beginArray()
                        while(reader.hasNext()) {
                            // Each stroke object must hold exactly line_color, line_width, eraser
                            // and path, in that order. Its own endObject throws if any further
                            // field is present.
                            reader.beginObject()
                            if (reader.nextName() != "line_color") {
                                throw IllegalStateException("Expected line_color")
                            }
                            val lineColor = reader.nextInt()
                            if (reader.nextName() != "line_width") {
                                throw IllegalStateException("Expected line_width")
                            }
                            val lineWidth = reader.nextDouble().toFloat()
                            if (reader.nextName() != "eraser") {
                                throw IllegalStateException("Expected eraser")
                            }
                            val eraser = reader.nextBoolean()
                            if (reader.nextName() != "path") {
                                throw IllegalStateException("Expected path")
                            }
                            val path = reader.nextString()
                            reader.endObject()
                            paintings.add(PaintingModel(lineColor, lineWidth, eraser, path))
                        }
                        reader.endArray()

                        FingerPaint(paintings)
                    }
                    else -> throw IllegalStateException("Unknown type $typeValue")
                }
            }
            // Runs only after a branch has produced a result. An unknown type has already thrown,
            // so this call is reached only for the four known types.
            reader.endObject()
            return payload
        }

        override fun toJson(writer: JsonWriter, value: Payload?) {
            // A null value returns before anything is written, not even a JSON null.
            value ?: return
            writer.beginObject()
            writer.name("type")
            // This is the string each subtype passes to the Payload constructor, for example
            // "text_sticker" for TextStickerPayload, and it is the value fromJson dispatches on.
            writer.value(value.type)
            // Each branch writes its fields in the same order fromJson checks them, so changing
            // the order on one side alone breaks round trips. A value matching no branch gets only
            // its type field.
            when {
                value is Image -> {
                    writer.name("url")
                    writer.value(value.url)
                }
                value is Date -> {
                    writer.name("default_date")
                    writer.value(value.defaultDate)
                }
                value is TextStickerPayload -> {
                    writer.name("text")
                    writer.value(value.text)
                    writer.name("text_color")
                    writer.value(value.textColor)
                    writer.name("bg_color")
                    writer.value(value.bgColor)
                    writer.name("font_size")
                    writer.value(value.fontSize)
                    writer.name("text_alignment")
                    // Writes the enum constant's name so that Paint.Align.valueOf can read it
                    // back.
                    writer.value(value.textAlignment.name)
                    writer.name("has_background")
                    writer.value(value.hasBackground)
                    writer.name("corner_radius")
                    writer.value(value.cornerRadius)
                }
                value is FingerPaint -> {
                    writer.name("paintings")
                    writer.beginArray()
                    // Strokes are written in list order, so reading them back gives the same
                    // sequence.
                    value.paintings.forEach {
                        writer.beginObject()
                        writer.name("line_color")
                        writer.value(it.lineColor)
                        writer.name("line_width")
                        writer.value(it.lineWidth)
                        writer.name("eraser")
                        writer.value(it.eraser)
                        writer.name("path")
                        writer.value(it.path)
                        writer.endObject()
                    }
                    writer.endArray()
                }
            }
            writer.endObject()
        }
    }
}
