/*
 * One-time screen events for creating a post: an error message or a result message, each given as
 * a string resource.
 */
package com.yandex.rhythm.business.post.create

import com.yandex.rhythm.core.Text
import feed.state.ScreenEvent

internal sealed interface CreatePostScreenEvent : ScreenEvent {

    data class ShowErrorMessage(val text: Text.Res) : CreatePostScreenEvent
    data class ShowResultMessage(val text: Text.Res) : CreatePostScreenEvent
}
