/*
 * Parcelable navigation result holding the saved collection and a flag telling whether it was
 * newly created.
 */
package com.yandex.rhythm.collections.post

import com.yandex.rhythm.collections.model.Collection
import com.yandex.rhythm.navigation.api.NavigationResult
import kotlinx.parcelize.Parcelize

@Parcelize
data class SavingPostCollectionResult(
  val collection: Collection,
  val isNewCollection: Boolean
) : NavigationResult
