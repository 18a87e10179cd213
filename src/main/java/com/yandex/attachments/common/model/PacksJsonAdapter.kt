/*
 * Converts Packs to and from a JSON object whose only recognised key is packs, passing the value
 * to a List<Pack> adapter from Moshi, which uses whatever adapter Moshi holds for Pack. Other keys
 * are skipped, and a null or absent packs value throws.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PacksJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Packs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("packs")

  private val listOfPackAdapter: JsonAdapter<List<Pack>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Pack::class.java),
      emptySet(), "packs")

  public override fun fromJson(reader: JsonReader): Packs {
    var packs: List<Pack>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> packs = listOfPackAdapter.fromJson(reader) ?: throw Util.unexpectedNull("packs",
            "packs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject, so a packs key anywhere in the object counts; if none was
    // seen, missingProperty reports the property and its JSON name.
    return Packs(
        packs = packs ?: throw Util.missingProperty("packs", "packs", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Packs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("packs")
    listOfPackAdapter.toJson(writer, value.packs)
    writer.endObject()
  }

  /**
   * The capacity 27 is the exact length: a 21-character prefix, the 5-character name and one
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Packs").append(')') }
}
