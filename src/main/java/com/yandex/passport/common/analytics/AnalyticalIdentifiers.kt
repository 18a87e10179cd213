/*
 * Pairs an optional device id with an optional uuid; either may be null.
 */
package com.yandex.passport.common.analytics

import com.yandex.passport.common.value.DeviceId
import com.yandex.passport.common.value.Uuid

internal data class AnalyticalIdentifiers(
    val deviceId: DeviceId?,
    val uuid: Uuid?
)
