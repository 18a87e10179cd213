/*
 * Converts between a JSON object and Date by streaming through Moshi's JsonReader and JsonWriter.
 * fromJson walks the object's names, keeps only default_date, and hands its value to a String
 * adapter taken from the Moshi instance at construction. toJson writes that single key back. A
 * missing key or an explicit null fails with a Moshi exception instead of producing a Date.
 */
package com.yandex.attachments.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class DateJsonAdapter(moshi: Moshi) : JsonAdapter<Date>() {

    /**
     * selectName returns 0 for default_date and -1 for any other name, which is what the when
     * branches below match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("default_date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "defaultDate")

    override fun toString(): String {
        var capacity = 26
        val sb = StringBuilder(capacity)
        sb.append("GeneratedJsonAdapter(Date)")
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Date? {
        reader.beginObject()
        var defaultDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    defaultDate = stringAdapter.fromJson(reader)
                    if (defaultDate == null) {
                        throw Util.unexpectedNull("defaultDate", "default_date", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so the whole object has been consumed first; for example,
        // {"other":1} reaches this point and fails as a missing property.
        if (defaultDate == null) {
            throw Util.missingProperty("defaultDate", "default_date", reader)
        }
        return Date(defaultDate)
    }

    override fun toJson(writer: JsonWriter, value_: Date?) {
        // A null Date is rejected outright; writing null needs this adapter wrapped with
        // nullSafe().
        Objects.requireNonNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("default_date")
        stringAdapter.toJson(writer, value_!!.defaultDate)
        writer.endObject()
    }
}
