/*
 * Converts the public QR-login settings into internal AuthByQrProperties. Each getter is read
 * once, the public environment becomes the internal Environment, and every other value is passed
 * on unchanged.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportAuthByQrProperties
import com.yandex.passport.internal.Environment

@JvmName("fromProperties")
internal fun PassportAuthByQrProperties.toAuthByQrProperties() =
    AuthByQrProperties(
        theme = theme(),
        environment = environment.let { Environment.from(it) },
        isHeaderVisible = isHeaderVisible(),
        isSocialEnabled = isSocialEnabled(),
        isAutoFinish = isAutoFinish(),
        topMargin = topMargin(),
        bottomMargin = bottomMargin(),
        isRememberMe = isRememberMe(),
        loginHint = loginHint()
    )
