package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportTurboAppAuthProperties
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.toUid

/**
 * Maps turbo-app auth settings; the environment is converted to the internal type, the uid through
 * toUid.
 */
@JvmName("fromProperties")
internal fun PassportTurboAppAuthProperties.toTurboAppAuthProperties() =
    TurboAppAuthProperties(
        theme = theme,
        environment = environment.let { Environment.from(it) },
        uid = uid.toUid(),
        packageName = packageName,
        signature = signature,
        scopes = scopes
    )
