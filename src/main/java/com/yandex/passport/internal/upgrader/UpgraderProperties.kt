/*
 * Holds a nullable AccountUpgraderImpl reference through a SynchronizedDelegateLazy delegate.
 */
package com.yandex.passport.internal.upgrader

import delegate.SynchronizedDelegateLazy

internal object UpgraderProperties {

    val cachedRef by SynchronizedDelegateLazy<AccountUpgraderImpl?>()
}
