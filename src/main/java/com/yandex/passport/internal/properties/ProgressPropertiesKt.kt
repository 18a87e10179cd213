/*
 * Builds internal ProgressProperties from a ResponseWithDate by copying its animation, size and
 * background.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.ResponseWithDate

@JvmName("fromProperties")
internal fun ResponseWithDate.toProgressProperties() =
    ProgressProperties(
        animation = animation,
        size = size,
        background = background
    )
