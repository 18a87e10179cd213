package com.yandex.passport.internal.properties

import com.yandex.passport.api.SelfPageState
import com.yandex.passport.internal.entities.toFilter
import com.yandex.passport.internal.entities.toUid

/**
 * Maps public state to internal properties; uid may be null, so conversion only runs when one is
 * present.
 */
@JvmName("fromProperties")
internal fun SelfPageState.toSocialApplicationBindProperties() =
    SocialApplicationBindProperties(
        filter = filter.toFilter(),
        theme = theme,
        uid = uid?.toUid(),
        applicationName = applicationName,
        clientId = clientId
    )
