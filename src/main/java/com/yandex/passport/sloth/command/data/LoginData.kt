package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * The login a command is about (GetXTokenClientId).
 */
@Serializable
internal data class LoginData(
    val login: String
)
