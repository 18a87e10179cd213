/*
 * Navigation arguments for the collection screen, read back from the fragment's arguments. The
 * mode selects creating a collection for a given post or editing an existing collection, and the
 * screen yields a SavingPostCollectionResult.
 */
package com.yandex.rhythm.collections.post.create

import android.os.Parcelable
import com.yandex.rhythm.collections.model.Collection
import com.yandex.rhythm.collections.post.SavingPostCollectionResult
import com.yandex.rhythm.metrica.api.EventData
import com.yandex.rhythm.navigation.api.NavigationData
import com.yandex.rhythm.post.PostMetadata
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class CreatingCollectionFragmentConfig(
  val mode: Mode,
  val eventData: EventData
) : NavigationData<SavingPostCollectionResult> {

  sealed interface Mode : Parcelable {

    @Parcelize
    data class Creation(
      val post: PostMetadata
    ) : Mode

    @Parcelize
    data class Editing(
      val collection: Collection
    ) : Mode
  }
}
