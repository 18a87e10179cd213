/*
 * Dispatches a View click to one of nine handlers, chosen by the integer action. Each handler
 * casts the untyped target to the type it needs, and any unknown action asks an attachment chooser
 * to close. The builder must pair action and target correctly; a wrong pairing only fails with a
 * ClassCastException when the view is clicked. Several handlers just send a fixed action object to
 * a view's dispatcher or router. The file-strip and image-retry handlers instead follow owner
 * links through several objects to reach the component that does the work.
 */
package app.callback

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chooser2.AttachChooserController
import app.image.ImageLoadController
import app.image.TaskDispatcher
import app.navigation2.NavigationAction
import app.post.PostActionCallbacks
import app.viewer.FileViewerBrick
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.common.ui.EditorBrick
import com.yandex.passport.sloth.ui.webview.SlothErrorView
import com.yandex.rhythm.business.post.create.CreatePostAction
import com.yandex.rhythm.business.post.create.CreatePostView
import com.yandex.rhythm.core.view.LoadingView
import com.yandex.rhythm.onboarding.update.presentation.UpdateFragment
import com.yandex.rhythm.business.post.draft.DraftsAction
import com.yandex.rhythm.business.post.draft.DraftsView
import feed3.FeedAction
import app.mvi.BaseMviViewActions
import editor.EditorEvent

/**
 * Click listener that runs one of several actions on [target], chosen by [action].
 */
class ClickDispatcher(@JvmField val action: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                var o = (target as EditorBrick).player
                o = target.player
                // With no player, the click does nothing.
                if (o != null) {
                    // The event comes from the current playing flag: a playing player gets a pause
                    // request and a stopped one a play request.
                    if (o.playing) {
                        target.events
                            .setValue(EditorEvent.EVENT_TAPPED_PAUSE)
                    } else {
                        target.events
                            .setValue(EditorEvent.EVENT_TAPPED_PLAY)
                    }
                }
            }
            1 -> {
                val viewHolder = target as FileAdapter.ViewHolder
                val position = viewHolder.getAdapterPosition()
                // NO_POSITION (-1) means the holder is not bound to an adapter position, so the
                // click is dropped before it can index the file list.
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                val file = (viewHolder.bindingAdapter as FileAdapter).files[position] as FileInfo
                val callback = viewHolder.clickListener.brick.callback
                if (callback != null) {
                    val brick = callback.owner
                    // Clicking the thumbnail of the file already shown does nothing.
                    if (brick.files[brick.currentIndex].equals(file)) {
                        return
                    }
                    val holder = brick.views() as FileViewerBrick.PagerHolder
                    // The pager jumps to the file without animation, and then the brick shows it.
                    holder.pager.setCurrentItem(brick.files.indexOf(file),
                        false)
                    brick.showFile(file)
                }
            }
            2 -> {
                (target as LoadingView).perform(LoadingView.Command.HIDE_RETRY_BUTTON)
                // The retry button is hidden first; then, only if a retry listener is set, the
                // image is reloaded with the argument stored on that listener.
                if (target.retryListener != null) {
                    val dispatcher: TaskDispatcher =
                        target.retryListener as TaskDispatcher
                    val controller = dispatcher.owner as ImageLoadController
                    controller.load(dispatcher.argument as String)
                }
            }
            3 -> (target as CreatePostView).dispatchAction(CreatePostAction.PublishButtonClick)
            4 -> {
                val callbacks = target as PostActionCallbacks
                callbacks.owner
                    .mviViewActions
                    .sendViewAction(FeedAction.PostDislikeClick(callbacks.collection.postId, callbacks.position))
            }
            5 -> (target as UpdateFragment).router.attach(NavigationAction.BackAction,
                null)
            6 -> (target as DraftsView).dispatchAction(DraftsAction.BackClick)
            7 -> {
                val onRetryClick = (target as SlothErrorView).onRetryClick
                // With no retry callback set, the click is a no-op.
                if (onRetryClick != null) {
                    onRetryClick.invoke()
                }
            }
            else -> ((target as AttachChooserController.ThumbnailProvider).chooser.selectionCallbacks)?.onCloseClicked()
        }
    }
}
