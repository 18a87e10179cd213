package com.yandex.rhythm.feed.impl.collections

import com.yandex.rhythm.collections.model.Collection
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import kotlinx.parcelize.Parcelize

/**
 * Конфигурация экрана коллекции.
 *
 * @param eventData Данные для метрики.
 * @param collectionId Идентификатор коллекции.
 * @param collection Коллекция.
 * @param forceUpdate Принудительно обновлять коллекцию.
 */
@Parcelize
data class CollectionsFeedConfig(
    val eventData: EventData,
    val collectionId: String,
    val collection: Collection? = null,
    val forceUpdate: Boolean = false,
) : NavigationData<NavigationResult>
