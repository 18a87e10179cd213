/*
 * Serializable holder for one optional CommonUrl.
 */
package com.yandex.passport.sloth.command.data

import com.yandex.passport.common.url.CommonUrl
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SamlSsoAuthData(
    @SerialName("samlSsoUrl")
    val authUrl: CommonUrl?
)
