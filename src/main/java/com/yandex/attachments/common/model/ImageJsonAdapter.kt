/*
 * Reads and writes Image as a JSON object with the single key url. The string value goes through a
 * String adapter from the Moshi instance. Other keys are skipped on read. A missing or null url
 * fails the read instead of producing an Image.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String {
        var capacity = 27
        val sb = StringBuilder(capacity)
        sb.append("GeneratedJsonAdapter(Image)")
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Image? {
        reader.beginObject()
        var url: String? = null
        // If url appears more than once, each later value overwrites the earlier one, so the last
        // one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checked only after the object ends; for example, {} fails here with a missing-property
        // error naming url.
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }
        return Image(url)
    }

    override fun toJson(writer: JsonWriter, value_: Image?) {
        // A null Image throws before anything is written, so the output never holds a half-open
        // object.
        Objects.requireNonNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_!!.url)
        writer.endObject()
    }
}
