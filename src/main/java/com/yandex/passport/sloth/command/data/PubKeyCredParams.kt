/*
 * Serializable pair of a credential type string and an integer algorithm identifier.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
data class PubKeyCredParams(
    val type: String,
    val alg: Int
)
