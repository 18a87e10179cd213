/*
 * Serializable user record of three non-null strings, keyed by their property names.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: String,
    val name: String,
    val displayName: String,
)
