/*
 * Converts a Pack to and from a JSON object with the keys id, title and items, handing each value
 * to an adapter fetched once from the supplied Moshi when this adapter is built. Reading takes
 * keys in any order, skips unknown ones, and checks for missing values only after the object
 * closes. Writing emits all three keys in a fixed order. Title is a string-to-string map, and
 * items is a list read by whatever adapter Moshi holds for Item.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class PackJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Pack>() {
  /**
   * The order of keys here sets the indices matched in fromJson: 0 is id, 1 is title and 2 is
   * items.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "title")

  private val listOfItemAdapter: JsonAdapter<List<Item>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(),
      "items")

  public override fun fromJson(reader: JsonReader): Pack {
    var id: String? = null
    var title: Map<String, String>? = null
    var items: List<Item>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, while a JSON null fails at once with an
        // error naming both the property and its JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        2 -> items = listOfItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
            "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Pack(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Pack?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    mapOfStringStringAdapter.toJson(writer, value.title)
    writer.name("items")
    listOfItemAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Pack").append(')') }
}
