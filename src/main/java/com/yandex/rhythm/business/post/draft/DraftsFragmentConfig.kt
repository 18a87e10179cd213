/*
 * Parcelable navigation arguments for the drafts screen. They carry the business public id, and
 * the screen's result type is the plain NavigationResult.
 */
package com.yandex.rhythm.business.post.draft

import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.navigation.api.NavigationResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class DraftsFragmentConfig(val businessPublicId: String) : NavigationData<NavigationResult>
