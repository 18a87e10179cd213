/*
 * Reacts to feed selection changes for one bound video. When the new id matches this video, it
 * marks the binder selected, blocks idle until playback is ready, applies the stored loading flag
 * and plays. When another id arrives while the binder is selected, it pauses and clears selection.
 */
package app.player.observers

import app.feed.HiddenFeedItemsHolder
import app.feed.posts.VideoData2
import logging.Logger

class VideoSelectListener(
        private val selectedVideoId: VideoData2,
        private val binder: VideoBinder
) : HiddenFeedItemsHolder.FeedIdListener {

    override fun onFeedIdChanged(id: String?) {
        with(Log2) {
            val isSelected = id == selectedVideoId.videoId
            when {
                isSelected -> with(binder) {
                    if (config.isEnabled()) d("VideoBinderImpl", "onVideoSelect $videoUuid")
                    this.isSelected = true
                    if (!isReadyForPlayback) {
                        idleStateObserver.addIdleBlocker(1)
                    }
                    setLoading(isLoading)
                    player?.play()
                }
                binder.isSelected -> with(binder) {
                    if (config.isEnabled()) d("VideoBinderImpl", "onVideoUnselect $videoUuid")
                    player?.pause()
                    // This must run before isSelected becomes false, because notifyIdleState
                    // removes the blocker only while the binder is selected.
                    notifyIdleState()
                    this.isSelected = false
                }
                else -> Unit
            }
        }
    }
}
