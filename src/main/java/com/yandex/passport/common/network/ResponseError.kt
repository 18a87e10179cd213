/*
 * Models the JSON error bodies a backend may send as four serializable shapes. Each shape reduces
 * its fields to a common ErrorInfo of message, detail and request id through toErrorInfo. Callers
 * decode a body into one shape, then read toErrorInfo.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

interface ResponseError {
    fun toErrorInfo(): ErrorInfo

    /**
     * Every field has a default, so a body with one error, a list of errors, both or neither
     * decodes.
     */
    @Serializable
    data class MultipleErrorResponse(
        val error: BackendError? = null,
        val errors: List<BackendError> = emptyList(),
        @SerialName("error_description")
        val description: String? = null,
        @SerialName("request_id")
        val requestId: String? = null
    ) : ResponseError {

        override fun toErrorInfo(): ErrorInfo {
            // A missing error prints as "null" and an empty list prints as "[]", so an empty body
            // gives "null []".
            return ErrorInfo("$error $errors", description, requestId)
        }
    }

    @Serializable
    data class PhraseTraceErrorResponse(
        val status: JsonObject,
        // When absent, phrase and trace are taken from the status object.
        val phrase: String = status.jsonObject["phrase"]?.jsonPrimitive?.contentOrNull.orEmpty(),
        val trace: String = status.jsonObject["trace"]?.jsonPrimitive?.contentOrNull.orEmpty(),
        @SerialName("request_id")
        val requestId: String? = null
    ) : ResponseError {

        override fun toErrorInfo(): ErrorInfo {
            // Trace fills the position that description fills in the other shapes.
            return ErrorInfo(phrase, trace, requestId)
        }
    }

    @Serializable
    data class SingleErrorResponse(
        val error: BackendError,
        @SerialName("error_description")
        val description: String? = null,
        @SerialName("request_id")
        val requestId: String? = null
    ) : ResponseError {

        override fun toErrorInfo(): ErrorInfo {
            return ErrorInfo(error.toString(), description, requestId)
        }
    }

    @Serializable
    data class DefaultErrorResponse(
        val errors: List<BackendError>,
        @SerialName("request_id")
        val requestId: String? = null
    ) : ResponseError {

        override fun toErrorInfo(): ErrorInfo {
            // No description exists here, so the whole list's text becomes the message.
            return ErrorInfo(errors.toString(), null, requestId)
        }
    }
}
