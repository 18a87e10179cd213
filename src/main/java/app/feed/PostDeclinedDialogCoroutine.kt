/*
 * Shows an alert about a post's moderation status, suspends until the user picks a button, and
 * then runs the action tied to the returned id. The first button always contacts support. The
 * second button deletes the post when the resolved base feed mode is a collection feed and edits
 * it in every other mode.
 */
package app.feed

import app.ui.controls.ActionCallback
import com.yandex.rhythm.bottomsheet.alert.AlertFragmentConfig
import com.yandex.rhythm.core.Text
import com.yandex.rhythm.dialog.core.model.AlertButtonAction
import com.yandex.rhythm.dialog.core.model.AlertTextLink
import com.yandex.rhythm.feed.impl.FeedDependencies
import com.yandex.rhythm.feed.impl.FeedMode
import ui.feed.DeferredAction

suspend fun postDeclinedDialogCoroutine(
    status: FeedSortOrder,
    deps: FeedDependencies,
    onDeleteAction: ActionCallback.Action,
    onEditAction: DeferredAction,
) {
    // Only DECLINED selects the declined strings, and every other status falls back to the
    // on-review strings.
    val bodyRes = when (status) {
        FeedSortOrder.DECLINED -> R.string.post_title_declined_2
        else -> R.string.post_title_on_review
    }
    val titleRes = when (status) {
        FeedSortOrder.DECLINED -> R.string.post_warning_title_declined_2
        else -> R.string.post_warning_title_on_review
    }
    // The same text is both a format argument of the body and the clickable link
    val learnMore = R.string.learn_more.text()
    val params = AlertFragmentConfig(
        uid = deps.baseEventData.withAttribute("post_declined"),
        title = R.string.dialog_title_moderate_status.text(),
        body = titleRes.text(),
        icon = Text.Res(bodyRes, listOf(learnMore)),
        body2 = listOf(
            AlertTextLink(
                text = learnMore,
                url = R.string.url_learn_more.text(),
            )
        ),
        buttonActions = listOf(
            AlertButtonAction(R.string.support_button_text.text(), "contact_support"),
            when (FeedDependencies.resolveBaseMode(deps.currentFeedMode)) {
                is FeedMode.CollectionFeed -> AlertButtonAction(
                    R.string.post_warning_button_delete_post.text(),
                    "delete_post"
                )

                else -> AlertButtonAction(
                    R.string.post_warning_button_edit_post.text(),
                    "edit_post"
                )
            }
        )
    )
    // A null navigation result gives a null action id, which no branch below matches.
    val result =
        deps.navigator.navigateForResult(params)?.actionId
    // Any action id other than these three is ignored, so nothing happens.
    when (result) {
        "edit_post" -> onEditAction.invoke()
        "delete_post" -> onDeleteAction.invoke()
        "contact_support" -> deps.linkNavigator.openSupport(
            "post_declined"
        )
    }
}
