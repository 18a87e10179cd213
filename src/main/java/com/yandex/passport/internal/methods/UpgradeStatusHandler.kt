/*
 * Stores CacheType values as ordinals under EnumHandler's fixed key.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.upgrader.CacheType

internal object UpgradeStatusHandler : EnumHandler<CacheType>(CacheType::class)
