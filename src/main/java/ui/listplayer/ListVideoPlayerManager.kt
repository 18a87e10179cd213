/*
 * Keeps feed media in a map sorted by ItemPosition and pushes the whole list, plus a window of up
 * to two visible items, to the Player2 from getPlayer. updateItems merges items and drops stale
 * later slides of an item whose first slide changed, then calls notifyItemsChanged and
 * runWhenIdle; PlayerLifecycleObserver makes the same two calls on resume. runWhenIdle either
 * enters single-item mode under idle blocker 2, or runs an UpdateTask at once or queues it until
 * idle.
 */
package ui.listplayer

import androidx.lifecycle.Lifecycle
import app.core.CancellableHandle
import app.di.ScopedProvider
import app.feed.HiddenFeedItemsHolder
import app.feed.IdleStateObserver
import app.player.UpdateTask
import app.playback.PlaybackOptions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import logging.Logger
import player.Player2
import java.util.TreeMap
import ru.yandex.video.list_player_manager.model.MediaData

class ListVideoPlayerManager(
    dispatcher: CoroutineDispatcher,
    private val playerFactory: PlayerObserverBundle,
    private val initializer: ListVideoPlayerManagerInitializer,
    private val playerManager: ScopedProvider<Player2>,
    private val idleStateObserver: IdleStateObserver,
    selectedVideoObserver: HiddenFeedItemsHolder,
    lifecycle: Lifecycle
) {

    var currentPosition: ItemPosition? = null
    var singleItemMode = false
    val scope = CoroutineScope(dispatcher)
    private var pendingTask: CancellableHandle? = null
    /**
     * Sorted by listPosition then sliderPosition, so values follow feed order and
     * lowerEntry/higherEntry return neighbouring slides.
     */
    val itemsByPosition = TreeMap<ItemPosition, MediaData>()
    private var visibleItems = emptyList<MediaData>()

    init {
        lifecycle.addObserver(PlayerLifecycleObserver(this))

        selectedVideoObserver.addListener(
            DataUpdate(this)
        )
    }

    fun updateItems(preloadItems: List<OrderedItem>) {
        var anythingChanged = false

        preloadItems.forEach {
            // put returns the old value for that key, so an unchanged item sets no flag and
            // triggers no update.
            val previous = itemsByPosition.put(it.itemPosition, it.mediaData)
            if (previous != it.mediaData) {
                anythingChanged = true
                if (it.itemPosition.sliderPosition == 0) {
                    // remove all slides for this vod
                    val listPosition = it.itemPosition.listPosition
                    // The range runs from (listPosition, 1) inclusive to (listPosition + 1, 0)
                    // exclusive. For listPosition 3 it removes (3,1) and (3,2) but keeps (4,0);
                    // the slides argument of the bounds is not compared.
                    val iterator = itemsByPosition.subMap(
                        ItemPosition(listPosition, 1, 1),
                        ItemPosition(listPosition + 1, 0, 1)
                    ).iterator()
                    while (iterator.hasNext()) {
                        iterator.next()
                        iterator.remove()
                    }
                }
            }
        }

        if (anythingChanged) {
            notifyItemsChanged()
            runWhenIdle()
        }
    }

    fun getPlayer(): Player2 {
        // If the initializer's job has neither completed nor been cancelled, this cancels it and
        // runs initialize(true) on the calling thread, blocking it until done.
        if (!initializer.initJob.isCompleted && !initializer.initJob.isCancelled) {
            initializer.initJob.cancel(null)
            runBlocking { initializer.initialize(true) }
            initializer.listPlayerManager.get().setTestIdsProvider(initializer.testIdsProvider)
        }
        return playerManager.get()
    }

    /**
     * The player of one shown video, on its first stream, muted or not as the list's players are;
     * its playback is tracked under the session (vsid) and the video's stream id.
     */
    fun createPlayer(mediaData: MediaData) =
        VideoPlayerImpl(getPlayer().createPlayer(mediaData.streams.first().streamUrl), playerFactory.playerMuteObserver, playerFactory.audioFocusManager, scope).apply {
            // Each kind of tracking starts only when the initializer supplies its reporter or
            // factory; the factory is invoked for a new tracker per player.
            initializer.trackingReporter?.let {
                startTracking(it, initializer.trackingScheduler, mapOf("vsid" to vsid, "streamId" to mediaData.streamId))
            }
            initializer.eventTrackerFactory?.let {
                val options = PlaybackOptions.ContentIdPlaybackOptions(
                    mediaData.streamId.orEmpty(), null, null, true, null, null, mediaData.streams.first().streamUrl, null, null,
                )
                startEventTracking(it(), options, mapOf("vsid" to vsid, "streamId" to mediaData.streamId))
            }
        }

    fun notifyItemsChanged() {
        if (Logger.isEnabled()) {
            Logger.log(TAG, "updateItemsList ${itemsByPosition.map { Pair(it.key, it.value.uuid) }}")
        }
        getPlayer().setItems(
            itemsByPosition.values.toList()
        )
    }

    fun updateVisibleItems() {
        val position = currentPosition
        // Without a position the window is the first stored item, or empty, and it is sent even if
        // unchanged.
        if (position == null) {
            val item = itemsByPosition.takeIf {
                it.isNotEmpty()
            }?.firstEntry()?.value
            visibleItems = listOfNotNull(item)

            if (Logger.isEnabled()) {
                Logger.log(TAG, "updateVisibleItemsList ${visibleItems.map { it.uuid }}")
            }

            getPlayer().setVisibleItems(visibleItems)
            return
        }

        // Keeps the lower entry if it is the slide just before position or any slide of the
        // previous list item. For example, at (2,0) an entry (1,0) of 3 slides passes only the
        // second test. A null entry gives Int.MAX_VALUE, which fails it for non-negative list
        // positions.
        val prevEntry = itemsByPosition.lowerEntry(position).let { entry ->
            if ((entry != null && isAdjacent(position, entry.key)) ||
                position.listPosition - (entry?.key?.listPosition ?: Int.MAX_VALUE) == 1
            ) {
                entry
            } else {
                null
            }
        }

        val itemData = itemsByPosition[position]

        val nextEntry = itemsByPosition.higherEntry(position)

        // At (2,1) of 3 slides with prev (2,0) and next (2,2), next follows directly, so the
        // window is current and next. With next (3,0) it is prev and current, because slide 1 is
        // not the last.
        val newList = if (nextEntry == null) {
            // we are at the end of the feed
            listOfNotNull(prevEntry?.value, itemData)
        } else if (itemData == null) {
            // not all data is loaded
            listOfNotNull(prevEntry?.value, nextEntry.value)
        } else if (prevEntry == null) {
            // probably not all data is loaded for previous VOD
            listOf(itemData, nextEntry.value)
        } else {
            if (isAdjacent(nextEntry.key, position)) {
                listOf(itemData, nextEntry.value)
            } else {
                listOf(prevEntry.value, itemData)
            }
        }

        if (visibleItems == newList) return
        visibleItems = newList

        if (Logger.isEnabled()) {
            Logger.log(TAG, "updateVisibleItemsList ${visibleItems.map { it.uuid }}")
        }

        getPlayer().setVisibleItems(visibleItems)
    }

    /**
     * Single-item mode applies when no idle flags are set and the only stored item sits at
     * listPosition 0. It adds idle blocker 2 and updates the window directly, without an
     * UpdateTask.
     */
    fun runWhenIdle() {
        if (idleStateObserver.idleStateFlags == 0 &&
            itemsByPosition.size == 1 && itemsByPosition.firstKey().listPosition == 0
        ) {
            singleItemMode = true
            idleStateObserver.addIdleBlocker(2)
            updateVisibleItems()
            return
        }

        // More than the lone first item: single-item mode ends, and with it its idle blocker.
        if (singleItemMode) {
            singleItemMode = false
            idleStateObserver.removeIdleBlocker(2)
        }

        // Cancels the handle kept from the previous call's queued task before a new one is made.
        pendingTask?.cancel()

        val task = UpdateTask(8, this)

        // With no idle flags the task runs now; otherwise it joins pendingOnIdle and its handle is
        // kept for the next call to cancel.
        if (idleStateObserver.idleStateFlags == 0) {
            task.invoke()
            pendingTask = null
        } else {
            idleStateObserver.pendingOnIdle.addLast(task)
            pendingTask = CancellableHandle(idleStateObserver, 2, task)
        }
    }

    private companion object {

        private const val TAG = "ListVideoPlayerManagerImpl"

        /**
         * True when other is the slide just before startPosition: the same list item one slider
         * lower, or the last slide (slides - 1) of the previous item when start is slide 0. For
         * example, start (5,0) with other (4,2) of 3 slides is adjacent, and (4,1) is not.
         */
        private fun isAdjacent(
            startPosition: ItemPosition,
            other: ItemPosition
        ): Boolean {
            val position = other.listPosition
            val startListPosition = startPosition.listPosition
            if (position > startListPosition || startListPosition - position > 1) return false
            val sliderPosition = other.sliderPosition
            val startSliderPosition = startPosition.sliderPosition
            return if (startListPosition == position) {
                startSliderPosition - sliderPosition == 1
            } else {
                sliderPosition == other.slides - 1 && startSliderPosition == 0
            }
        }
    }
}
