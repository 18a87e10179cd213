/*
 * User actions the collection screen model handles: leaving the screen, toggling the public
 * switch, and submitting the entered name with its visibility.
 */
package com.yandex.rhythm.collections.post.create

import feed.state.Action

sealed interface CreatingCollectionAction : Action {

  data class PublicCollectionSwitchChange(
    val isPublic: Boolean
  ) : CreatingCollectionAction

  data object BackButtonClick : CreatingCollectionAction

  data class ApplyButtonClick(
    val name: String,
    val isPublic: Boolean
  ) : CreatingCollectionAction
}
