/*
 * Reads and writes Item as a JSON object with the keys id, title and payload. Each value is
 * delegated to an adapter obtained from the Moshi instance: String, Map<String, String> and
 * Payload. fromJson collects the three values in any key order, skips unknown keys, and rejects
 * explicit nulls as soon as they are read. It reports missing keys only after the object has been
 * fully consumed. toJson always writes the keys in the fixed order id, title, payload.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {

    /**
     * selectName returns 0, 1 or 2 for id, title and payload in this order, matching the when
     * branches below; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(MutableMap::class.java, String::class.java,
            String::class.java),
        emptySet(), "title")

    /**
     * Payload values are read and written by whatever adapter the Moshi instance supplies for the
     * Payload class.
     */
    private val payloadAdapter: JsonAdapter<Payload> = moshi.adapter(Payload::class.java, emptySet(),
        "payload")

    override fun toString(): String {
        var capacity = 26
        val sb = StringBuilder(capacity)
        sb.append("GeneratedJsonAdapter(Item)")
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Item? {
        reader.beginObject()
        var id: String? = null
        var title: Map<String, String>? = null
        var payload: Payload? = null
        while (reader.hasNext()) {
            // Key order in the input does not matter; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = mapOfStringStringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                2 -> {
                    payload = payloadAdapter.fromJson(reader)
                    if (payload == null) {
                        throw Util.unexpectedNull("payload", "payload", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checked in the order id, title, payload, so only the first absent key is reported; for
        // example, {"title":{}} fails naming id, not payload.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (payload == null) {
            throw Util.missingProperty("payload", "payload", reader)
        }
        return Item(id, title, payload)
    }

    override fun toJson(writer: JsonWriter, value_: Item?) {
        Objects.requireNonNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_!!.id)
        writer.name("title")
        mapOfStringStringAdapter.toJson(writer, value_.title)
        writer.name("payload")
        // The declared type Payload is used, so the result depends on the Payload adapter and not
        // on the runtime subclass alone.
        payloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
