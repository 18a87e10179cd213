package com.yandex.passport.sloth.command.data

import com.yandex.passport.common.url.CommonUrl
import kotlinx.serialization.Serializable

/**
 * The url the page ends its authorisation with, whether it is opened outside, and whether it
 * needs the user's authorisation added.
 */
@Serializable
data class AuthResultData(
    val url: CommonUrl,
    val isExternal: Boolean,
    val isAuthUrlRequired: Boolean,
)
