/*
 * Screen events for the collection form; its only event shows a resource text as the name-field
 * error.
 */
package com.yandex.rhythm.collections.post.create

import com.yandex.rhythm.core.Text
import feed.state.ScreenEvent

sealed interface CreatingCollectionEvent : ScreenEvent {
	data class ShowInputError(val text: Text.Res) : CreatingCollectionEvent
}
