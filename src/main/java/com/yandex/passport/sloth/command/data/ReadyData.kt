/*
 * Serializable holder for a single status string, which may be null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
data class ReadyData(
    val status: String?
)
