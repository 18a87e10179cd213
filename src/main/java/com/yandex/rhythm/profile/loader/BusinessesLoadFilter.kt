package com.yandex.rhythm.profile.loader

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Дополнительный фильтр для загружаемых бизнесов
 */
sealed interface BusinessesLoadFilter : Parcelable {
    /**
     * Фильтр для предоставления бизнесов, на которые подписан текущий пользователь.
     */
    @Parcelize
    data object CurrentUserSubscriptions: BusinessesLoadFilter
}
