/*
 * Serializable payload whose nullable socialConfiguration string is stored under the serial key
 * "provider".
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SocialAuthData(
    @SerialName("provider")
    val socialConfiguration: String?,
)
