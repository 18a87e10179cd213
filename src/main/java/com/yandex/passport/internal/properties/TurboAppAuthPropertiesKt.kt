package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportTurboAppAuthProperties
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid

/**
 * Maps turbo-app auth settings; the environment is converted to the internal type, the uid through
 * Uid.from.
 */
@JvmName("fromProperties")
internal fun PassportTurboAppAuthProperties.toTurboAppAuthProperties() =
    TurboAppAuthProperties(
        theme = theme,
        environment = environment.let { Environment.from(it) },
        uid = Uid.from(uid),
        packageName = packageName,
        signature = signature,
        scopes = scopes,
        clientId = clientId,
        turboAppIdentifier = turboAppIdentifier
    )

/** The Java-style entry point the turbo-app contract calls. */
internal object TurboAppAuthPropertiesConverter {
    @JvmStatic
    fun from(properties: PassportTurboAppAuthProperties): TurboAppAuthProperties = properties.toTurboAppAuthProperties()
}
