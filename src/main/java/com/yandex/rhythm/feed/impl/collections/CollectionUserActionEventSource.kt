package com.yandex.rhythm.feed.impl.collections

import com.yandex.rhythm.core.tracker.UserActionEventSource
import kotlinx.parcelize.Parcelize

/**
 * Источник пользовательских действий в ленте коллекции.
 */
@Parcelize
data object CollectionUserActionEventSource : UserActionEventSource
