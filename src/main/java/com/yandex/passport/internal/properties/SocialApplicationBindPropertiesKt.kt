/*
 * Converts public social-application bind settings into the internal type, turning the filter
 * through toFilter and the uid through Uid.from.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportSocialApplicationBindProperties
import com.yandex.passport.internal.entities.toFilter
import com.yandex.passport.internal.entities.Uid

/**
 * A null uid stays null.
 */
@JvmName("fromProperties")
internal fun PassportSocialApplicationBindProperties.toSocialApplicationBindProperties() =
    SocialApplicationBindProperties(
        filter = filter.toFilter(),
        theme = theme,
        uid = uid?.let { Uid.from(it) },
        applicationName = applicationName,
        clientId = clientId
    )
