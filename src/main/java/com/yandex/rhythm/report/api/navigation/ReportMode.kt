package com.yandex.rhythm.report.api.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Режим экрана репортов, определяющий объект репорта
 */
sealed interface ReportMode : Parcelable {
    /**
     * Репорт на пост с id [id]
     */
    @Parcelize
    data class Post(val id: String) : ReportMode

    /**
     * Репорт на бизнес с id [id]
     */
    @Parcelize
    data class Business(val id: String) : ReportMode

    /**
     * Репорт на подборку с id [id]
     */
    @Parcelize
    data class Collection(val id: String) : ReportMode
}
