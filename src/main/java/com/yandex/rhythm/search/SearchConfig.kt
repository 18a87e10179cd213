/*
 * Parcelable search arguments with an optional starting query and mode. Both default to null, and
 * SearchFragment uses that default when no arguments were passed.
 */
package com.yandex.rhythm.search

import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import kotlinx.parcelize.Parcelize
import app.search.SearchMode

@Parcelize
data class SearchConfig(
    val initialQuery: String? = null,
    val initialSearchType: SearchMode? = null
) : NavigationData<NavigationResult>
