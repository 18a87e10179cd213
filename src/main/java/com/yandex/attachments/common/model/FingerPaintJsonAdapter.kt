/*
 * Reads and writes FingerPaint as a JSON object with one key, paintings, whose array is handled by
 * a list adapter from the Moshi instance. fromJson skips every other name and requires paintings
 * to be present and non-null. toJson always writes the key, even for an empty list.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class FingerPaintJsonAdapter(moshi: Moshi) : JsonAdapter<FingerPaint>() {

    private val options: JsonReader.Options = JsonReader.Options.of("paintings")

    /**
     * Requested as MutableList<PaintingModel>; Moshi's collection adapter reads each array element
     * with the PaintingModel adapter from the same Moshi instance.
     */
    private val listOfPaintingModelAdapter: JsonAdapter<List<PaintingModel>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, PaintingModel::class.java),
        setOf(), "paintings")

    override fun toString(): String {
        var capacity = 33
        val sb = StringBuilder(capacity)
        sb.append("GeneratedJsonAdapter(FingerPaint)")
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): FingerPaint? {
        reader.beginObject()
        var paintings: List<PaintingModel>? = null
        while (reader.hasNext()) {
            // -1 means the name is not paintings, so both the name and its value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    paintings = listOfPaintingModelAdapter.fromJson(reader)
                    // A JSON null is rejected here, but an empty array [] passes and yields an
                    // empty list.
                    if (paintings == null) {
                        throw Util.unexpectedNull("paintings", "paintings", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (paintings == null) {
            throw Util.missingProperty("paintings", "paintings", reader)
        }
        return FingerPaint(paintings)
    }

    override fun toJson(writer: JsonWriter, value_: FingerPaint?) {
        // Only non-null values are accepted; wrap the adapter with nullSafe() to write null.
        Objects.requireNonNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("paintings")
        listOfPaintingModelAdapter.toJson(writer, value_!!.paintings)
        writer.endObject()
    }
}
