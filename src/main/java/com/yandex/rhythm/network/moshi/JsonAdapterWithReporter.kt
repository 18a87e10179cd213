/*
 * Wraps another Moshi adapter so that decoding failures of selected types can be absorbed.
 * fromJson hands the reader to the delegate and catches only BodyParseFailure. The failure is
 * either reported with the raw class of type and turned into null, or rethrown, depending on
 * whether that class is listed in ConsumableErrors.types. Any other exception passes through, and
 * toJson forwards unchanged.
 */
package com.yandex.rhythm.network.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.yandex.rhythm.reporter.CommonErrorReporter
import errors.ConsumableErrors
import java.lang.reflect.Type
import parsing.BodyParseFailure
import parsing.rawClass

internal class JsonAdapterWithReporter<T>(
    private val delegate: JsonAdapter<T>,
    private val type: Type,
    private val reporter: CommonErrorReporter
) : JsonAdapter<T>() {

    override fun fromJson(reader: JsonReader): T? {
        return try {
            delegate.fromJson(reader)
        } catch (failure: BodyParseFailure) {
            // Parse failures of consumable types are reported and turned into null instead of rethrown
            if (consumeError()) {
                reporter.reportParseError(type.rawClass(), null, failure)
                null
            } else {
                // Types not listed keep the exception as it was thrown, and nothing is reported
                // for them.
                throw failure
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        delegate.toJson(writer, value)
    }

    private fun consumeError(): Boolean {
        return type.rawClass() in ConsumableErrors.types
    }
}
