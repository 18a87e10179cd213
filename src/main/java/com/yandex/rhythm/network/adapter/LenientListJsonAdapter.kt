/*
 * Moshi adapter for lists that first reads the whole JSON value into plain objects and then
 * converts each element with the element adapter. Elements whose conversion throws
 * BodyParseFailure are logged, reported with their raw value and dropped. Any other exception
 * still propagates.
 */
package com.yandex.rhythm.network.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.yandex.rhythm.reporter.CommonErrorReporter

import logging.Logger

import parsing.BodyParseFailure

internal class LenientListJsonAdapter<T : Any?>(
    moshi: Moshi,
    private val elementClass: Class<T>,
    private val errorReporter: CommonErrorReporter,
) : JsonAdapter<List<T>?>() {
    private val elementAdapter = moshi.adapter(elementClass)

    // Elements that fail to parse are reported and skipped.
    override fun fromJson(reader: JsonReader): List<T>? {
        // A value that is not an array, such as an object, a string, a number or null, gives null
        // instead of a list.
        val raw = reader.readJsonValue() as? List<*>
        // mapNotNull also drops, without reporting them, elements that the element adapter turns
        // into null.
        return raw?.mapNotNull { rawElement ->
            try {
                @Suppress("DEPRECATION")
                val element = elementAdapter.fromJsonValue(rawElement)
                element
            } catch (e: BodyParseFailure) {
                if (Logger.isEnabled()) {
                    Logger.e(TAG, "Error parsing $elementClass", e)
                }
                errorReporter.reportParseError(elementClass, rawElement, e)
                null
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: List<T>?) {
        when {
            // An empty list is written as JSON null, the same as a null list, so reading it back
            // gives null.
            value.isNullOrEmpty() -> writer.nullValue()
            else -> {
                writer.beginArray()
                for (element in value) {
                    elementAdapter.toJson(writer, element)
                }
                writer.endArray()
            }
        }
    }

    private companion object {
        const val TAG = "LenientListJsonAdapter"
    }
}
