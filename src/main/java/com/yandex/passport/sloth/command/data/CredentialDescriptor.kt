/*
 * Same shape as the allow-credentials entry: required id and type, optional transports.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
data class CredentialDescriptor(
    val id: String,
    val type: String,
    val transports: List<String>? = null
)
