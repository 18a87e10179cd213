package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

/**
 * Which EULA texts the page asks for, by their keys; null asks for all of them.
 */
@Serializable
internal data class EulaData(
    val keys: Set<String>? = null
)
