/*
 * Bundles unrelated callbacks in one function object: kind picks the branch, and task and listener
 * carry the values that branch casts to its expected types, so a wrong pairing fails with a cast
 * error. Only kind 3 returns a new value; the other branches return Unit.
 */
package app.post3

import app.business.search.BusinessSearchAction
import app.business.search.BusinessSearchModel
import app.feed.posts.FeedPostData
import app.network.call.reportError
import com.google.android.material.appbar.AppBarLayout
import com.yandex.rhythm.business.post.create.CreatePostAction
import com.yandex.rhythm.business.post.create.CreatePostModel
import com.yandex.rhythm.business.post.create.toEditPostConfig
import com.yandex.rhythm.core.media.MediaItem
import com.yandex.rhythm.network.api.error.NetworkException
import com.yandex.rhythm.business.post.draft.DraftsModel
import com.yandex.rhythm.business.post.draft.DraftsViewState
import feed3.FeedPresenter2
import feed3.FeedViewState
import report.ReportModel
import app.report.model.ReportReason
import report.ReportViewState
import androidx.core.graphics.Insets
import ui.blur.dispatchInsets
import viewbinding.CollapsingHeaderBinding

internal class PostCreateDispatcher(
    private val task: Any?,
    private val kind: Int,
    private val listener: Any?) : (Any?) -> Any? {

     override fun invoke(it: Any?): Any? {
      when (kind) {
        // Moves a media item by removing it and inserting it at the target index of the shortened
        // list: moving a to 2 in [a,b,c] gives [b,c,a].
        0 -> {
          (it as MutableList<MediaItem>).remove((task as CreatePostAction.MediaItemChangePosition).mediaItem)
          it.add(task.targetPosition, task.mediaItem)
          (listener as CreatePostModel).reportEvent("moved", arrayOf("file"), null)
          return Unit
        }

        // Opens the post as a draft edit, using the feed mode from the current drafts state.
        1 -> {
          val feedViewState = it as DraftsViewState
          val feedMode = feedViewState.feedFragmentData.feedMode
          val editPost = toEditPostConfig(listener as FeedPostData, true, feedMode)
          (task as DraftsModel).navigate(editPost, true)
          return Unit
        }
        // The menu shows only when the post is found and has a status; both buttons act on the
        // same post id.
        2 -> {
          val presenter = task as FeedPresenter2
          val postId = listener as String
          val postStatus = FeedPresenter2.findPost(it as FeedViewState, postId)?.status
          if (postStatus != null) {
            presenter.postStatusMenu.show(
                postStatus,
                onDeletePostClick = { presenter.deletePost(postId) },
                onEditClick = { presenter.editPost(postId) })
          }

          return Unit

        }
        // Picking the current reason again clears it, and another reason replaces it. Events go
        // out for the old reason as deselected and for the new one as selected, and the rebuilt
        // state keeps the loading flag.
        3 -> {
            val feedViewState = it as ReportViewState

            val reason = task as ReportReason?
            val changedReason = if (reason != feedViewState.currentReason) reason else null
            with(listener as ReportModel) {
              feedViewState.currentReason?.run { reportEvent("deselected", emptyArray()) { put(this@run.map(), "reason") } }
              changedReason?.run { reportEvent("selected", emptyArray()) { put(this@run.map(), "reason") } }
            }
            return ReportModel.InitialStateFactory.createState(changedReason, feedViewState.isLoading)
        }
        // Uses the top inset as top padding, keeping the other sides, then passes the insets to
        // the header's app bar.
        4 -> {
          val insets = it as Insets
          val view = task as AppBarLayout
          view.setPadding(view.paddingLeft, insets.top, view.paddingRight, view.paddingBottom)
          val appbar = (listener as CollapsingHeaderBinding).appBar
          appbar.dispatchInsets(insets, true)
          return Unit
        }

        else -> {
          // Any other kind reports a failed business subscription with the clicked business id.
          val exception = it as NetworkException
          val errorReporter = (task as BusinessSearchModel).errorReporter
          val businessId = (listener as BusinessSearchAction.SubscriptionsSwitchClick).businessId
          errorReporter.reporter.reportError("business_subscribe", "business_search", exception,
              mapOf("business_id" to businessId))
          return Unit
        }
      }
     }

}
