/*
 * Binds FeedPayload items to MediaItemViewHolder rows in a RecyclerView and is picked for any list
 * item that is a FeedPayload. Each bind hands the holder the item's media, selection and mute
 * flags, an ActionRunner and a StateUpdateAction built around this delegate, and an
 * ImageLoadErrorHandler that reports to errorReporter. recycleViewHolder clears the holder's
 * listener and the icon and image handlers before the holder is reused.
 */
package app.action

import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import analytics.events2.MediaItemViewHolder
import app.mvi.BaseMviViewActions
import app.post.preview.ImageLoadErrorHandler
import app.recyclerview.DisplayableItem
import app.recyclerview.RecyclerViewAdapterDelegate
import com.yandex.rhythm.business.post.create.CreatePostAction
import items.FeedPayload
import onboarding.about.ActionRunner
import reporting.CollectionErrorReporter

internal class MediaItemAdapterDelegate(
    val viewActions: BaseMviViewActions<CreatePostAction>,
    val itemTouchHelper: ItemTouchHelper,
    val errorReporter: CollectionErrorReporter
) : RecyclerViewAdapterDelegate<MediaItemViewHolder, FeedPayload> {

    override fun createViewHolder(parent: ViewGroup): MediaItemViewHolder {
        return MediaItemViewHolder(parent, 2131165265)
    }

    override fun bindViewHolder(holder: MediaItemViewHolder, item: FeedPayload) {
        // A new runner and state-update action are made on every bind, so each one refers to the
        // current item or holder rather than to an earlier one.
        val itemRunner = ActionRunner(this, 2, item)
        val itemStateUpdate = StateUpdateAction(this, holder)
        holder.bind(
            item.mediaItem,
            item.isSelected,
            item.isMuted,
            itemRunner,
            itemStateUpdate,
            ImageLoadErrorHandler(errorReporter)
        )
    }

    override fun recycleViewHolder(holder: MediaItemViewHolder) {
        // Clearing these drops the old item's handlers, so a reused holder cannot fire actions for
        // an item it no longer shows.
        holder.listener = null
        holder.binding.run {
            icon.setOnClickListener(null)
            image.setOnLongClickListener(null)
        }
    }

    override fun handlePayload(
        holder: MediaItemViewHolder,
        item: FeedPayload,
        payload: Any?
    ): Boolean {
        // Runs the shared default handling, then returns false for every payload.
        RecyclerViewAdapterDelegate.handlePayloadDefault(holder, item, payload)
        return false
    }

    override fun isForItem(item: DisplayableItem): Boolean = item is FeedPayload

    override fun attachViewHolder(holder: MediaItemViewHolder) {
        RecyclerViewAdapterDelegate.attachDefault(holder)
    }
}
