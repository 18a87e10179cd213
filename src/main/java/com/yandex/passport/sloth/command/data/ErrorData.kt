package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * An error the page reports: its code and message.
 */
@Serializable
data class ErrorData(
    val code: String,
    val message: String,
)
