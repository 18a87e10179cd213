/*
 * Loads raw debug panel data from the web source under a mutex, but only when nothing is cached or
 * forceRefresh is set, then maps it with the current configuration. A failed load caches null, so
 * the next call tries again.
 */
package com.yandex.mobile.ads.impl

import kotlinx.coroutines.sync.withLock

internal suspend fun DebugPanelRepositoryImpl.getAllData(
    forceRefresh: Boolean
): DebugPanelData {
    dataStateFlowMutex.withLock {
        if (dataStateFlow == null || forceRefresh) {
            val rawData: DebugPanelRawData? = debugPanelWeb.loadData().getOrNull()
            dataStateFlow = rawData
        }

        val configuration = debugPanelConfigurationProvider.getConfiguration()
        return debugPanelDataMapper.map(
            configuration,
            dataStateFlow
        )
    }
}
