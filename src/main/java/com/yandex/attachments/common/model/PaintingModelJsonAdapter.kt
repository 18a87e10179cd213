/*
 * Converts PaintingModel to and from a JSON object with the keys line_color, line_width, eraser
 * and path. It uses Moshi's adapters for primitive int, float and boolean plus a String adapter,
 * all looked up once at construction. Reading accepts keys in any order and skips unknown ones. It
 * builds the model only after the object closes, so every field must be present, and a repeated
 * key keeps its last value. Writing always emits the four keys in the same order.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PaintingModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaintingModel>() {
  /**
   * Each key's position in this list is the index matched in fromJson, so reordering it without
   * changing the when branches would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("line_color", "line_width",
      "eraser", "path")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "lineColor")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "lineWidth")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "eraser")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "path")

  public override fun fromJson(reader: JsonReader): PaintingModel {
    // These nullable locals record which keys have been seen, because the model's fields have no
    // defaults to fall back on.
    var lineColor: Int? = null
    var lineWidth: Float? = null
    var eraser: Boolean? = null
    var path: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lineColor = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineColor",
            "line_color", reader)
        1 -> lineWidth = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineWidth",
            "line_width", reader)
        2 -> eraser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eraser",
            "eraser", reader)
        3 -> path = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("path", "path",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaintingModel(
        lineColor = lineColor ?: throw Util.missingProperty("lineColor", "line_color", reader),
        lineWidth = lineWidth ?: throw Util.missingProperty("lineWidth", "line_width", reader),
        eraser = eraser ?: throw Util.missingProperty("eraser", "eraser", reader),
        path = path ?: throw Util.missingProperty("path", "path", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PaintingModel?) {
    // A null model is refused here; wrapping this adapter with nullSafe() writes a JSON null
    // instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("line_color")
    intAdapter.toJson(writer, value.lineColor)
    writer.name("line_width")
    floatAdapter.toJson(writer, value.lineWidth)
    writer.name("eraser")
    booleanAdapter.toJson(writer, value.eraser)
    writer.name("path")
    stringAdapter.toJson(writer, value.path)
    writer.endObject()
  }

  /**
   * The capacity 35 is the exact length: a 21-character prefix, the 13-character type name and a
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PaintingModel").append(')') }
}
