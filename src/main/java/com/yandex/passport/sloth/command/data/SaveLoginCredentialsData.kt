/*
 * Serializable credentials: required login and password, plus an optional avatar URL string.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
data class SaveLoginCredentialsData(
    val login: String,
    val password: String,
    val avatarUrl: String?
)
