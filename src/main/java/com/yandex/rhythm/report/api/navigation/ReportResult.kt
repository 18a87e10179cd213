package com.yandex.rhythm.report.api.navigation

import com.yandex.rhythm.navigation.api.NavigationResult
import kotlinx.parcelize.Parcelize

/**
 * Результат экрана репортов
 *
 * @property[isReported] признак, показывающий был ли осуществлен репорт
 */
@Parcelize
data class ReportResult internal constructor(val isReported: Boolean) : NavigationResult
