/*
 * One-off event asking the view to show an error message.
 */
package com.yandex.rhythm.business.post.draft

import com.yandex.rhythm.core.Text
import feed.state.ScreenEvent

sealed interface DraftsEvent : ScreenEvent {

    data class ShowErrorMessage(val text: Text.Res) : DraftsEvent
}
