/*
 * Turns a post's status into an alert and, for a declined or limited post, into a later call of
 * the delete or edit callback. A moderation status opens its alert with navigateTo and returns.
 * Declined and limited statuses start a coroutine in dependencies.scope that waits for the alert's
 * result, so show returns before either callback runs.
 */
package com.yandex.rhythm.feed.impl

import app.feed.FeedSortOrder as PostStatus
import com.yandex.rhythm.R
import com.yandex.rhythm.bottomsheet.alert.AlertFragmentConfig
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.AlertButtonAction
import kotlinx.coroutines.launch

/**
 * Explains a post's status label: a post on moderation gets an informational alert; a declined or
 * limited post gets an alert that offers to delete or edit it. Other statuses show nothing.
 */
class FeedPostStatusDialogNavigator(private val dependencies: FeedDependencies) {

    fun show(status: PostStatus, onDeletePostClick: () -> Unit, onEditClick: () -> Unit) {
        when (status) {
            // No callback is ever called for this status; the alert only carries the
            // post_on_moderation event attribute and a single bottom button.
            PostStatus.MODERATION -> {
                // The message differs for posts shown inside a collection feed.
                val messageResId =
                    if (FeedDependencies.resolveBaseMode(dependencies.currentFeedMode) is FeedMode.CollectionFeed) 2132017551 else 2132017406
                dependencies.navigator.navigateTo(
                    AlertFragmentConfig(
                        eventData = dependencies.baseEventData.withAttribute("post_on_moderation"),
                        title = Text.Res(2132018591, null),
                        message = Text.Res(messageResId, null),
                        bottomButtonText = Text.Res(2132018589, null),
                    )
                )
            }
            PostStatus.DECLINED, PostStatus.LIMITED -> dependencies.scope.launch {
                // navigateForResult suspends until the alert closes; dismissing it does nothing.
                val isDeclined = status == PostStatus.DECLINED
                val action = dependencies.navigator.navigateForResult(
                    AlertFragmentConfig(
                        eventData = dependencies.baseEventData.withAttribute(if (isDeclined) "post_declined" else "post_limited"),
                        title = Text.Res(if (isDeclined) R.string.post_declined else R.string.post_limited, null),
                        message = Text.Res(if (isDeclined) R.string.post_declined_text else R.string.post_limited_text, null),
                        actions = listOf(
                            AlertButtonAction(title = Text.Res(R.string.delete, null), actionId = DELETE_POST_ACTION_ID),
                            AlertButtonAction(title = Text.Res(R.string.edit_post, null), actionId = EDIT_POST_ACTION_ID),
                        ),
                    )
                )
                // A null result, or an id other than the two constants, ends the coroutine without
                // calling either callback.
                when (action?.actionId) {
                    DELETE_POST_ACTION_ID -> onDeletePostClick()
                    EDIT_POST_ACTION_ID -> onEditClick()
                }
            }
            else -> Unit
        }
    }

    private companion object {
        /**
         * These ids are given to the buttons and also matched in show, so changing one side alone
         * leaves its button doing nothing.
         */
        const val DELETE_POST_ACTION_ID = "delete"
        const val EDIT_POST_ACTION_ID = "edit"
    }
}
