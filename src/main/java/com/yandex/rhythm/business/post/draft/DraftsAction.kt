/*
 * Intents from the drafts screen: go back, or open a post by id.
 */
package com.yandex.rhythm.business.post.draft

import feed.state.Action

sealed interface DraftsAction : Action {

    data object BackClick : DraftsAction

    data class PostClick(val postId: String) : DraftsAction
}
