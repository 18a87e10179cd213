package com.yandex.rhythm.report.api.navigation

import com.yandex.rhythm.core.tracker.UserActionEventSource
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.navigation.api.NavigationData
import kotlinx.parcelize.Parcelize

/**
 * Конфигурация для экрана репортов
 *
 * @property[mode] режим репорта
 * @property[eventData] данные для статистики
 * @property[eventSource] данные для статистики
 */
@Parcelize
data class ReportConfig internal constructor(
    val mode: ReportMode,
    val eventData: EventData,
    val eventSource: UserActionEventSource,
) : NavigationData<ReportResult>
