/*
 * Singleton parcelable event source that marks user actions coming from search.
 */
package com.yandex.rhythm.search

import com.yandex.rhythm.core.tracker.UserActionEventSource
import kotlinx.parcelize.Parcelize

@Parcelize
data object SearchUserActionEventSource : UserActionEventSource
