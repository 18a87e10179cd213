/*
 * Serializable credential entry; id and type are required, transports defaults to null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
data class AllowCredentialsData(
    val id: String,
    val type: String,
    val transports: List<String>? = null
)
