/*
 * Maps public social-registration settings to the internal type, converting the uid with Uid.from
 * when it is present and keeping the provider token as it is.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportSocialRegistrationProperties
import com.yandex.passport.internal.entities.Uid

@JvmName("fromProperties")
internal fun PassportSocialRegistrationProperties.toSocialRegistrationProperties() =
    SocialRegistrationProperties(
        uid = uid?.let { Uid.from(it) },
        providerToken = providerToken
    )
