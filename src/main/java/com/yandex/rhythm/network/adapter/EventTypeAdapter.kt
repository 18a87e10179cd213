/*
 * Moshi adapter that converts UserActionDto.EventType to and from its integer value.
 */
package com.yandex.rhythm.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.yandex.rhythm.network.model.feed.UserActionDto.EventType

public class EventTypeAdapter : JsonAdapter<EventType>() {
    override fun fromJson(reader: JsonReader): EventType? {
        // An integer that matches no entry yields null rather than an error.
        return reader.nextInt().let { value ->
            EventType.entries.firstOrNull { it.value == value }
        }
    }

    /**
     * A null value is written as JSON null, and any other value as its integer widened to Long.
     */
    override fun toJson(writer: JsonWriter, value: EventType?) {
        when (value) {
            null -> writer.nullValue()
            else -> writer.value(value.value.toLong())
        }
    }
}
