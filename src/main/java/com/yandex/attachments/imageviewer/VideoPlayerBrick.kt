package com.yandex.attachments.imageviewer

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import app.image4.ImageFetcher
import app.image4.ImageListener
import app.image4.ImageResult
import app.image4.PostProductInfoInsertAdapter
import bricks.BrickBinder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.yandex.attachments.base.FileInfo

/**
 * The video preview of the attachments viewer: the video's first frame with a play button, and
 * the video itself once [play] is called. Taps are reported through [events]; the screen decides
 * whether to play or pause. [stop] releases the player and shows the frame again.
 */
class VideoPlayerBrick(
    val activity: Activity,
    val fileInfo: FileInfo,
    val imageFetcher: ImageFetcher,
) : BrickBinder() {

    enum class Event { EVENT_TAPPED_PLAY, EVENT_TAPPED_PAUSE, EVENT_TAPPED_ON_EMPTY }

    /** The viewer's container the player is shown in. */
    class Holder(val container: ViewGroup)

    class ViewHolder(
        val playerView: StyledPlayerView,
        val preview: ImageView,
        val playButton: ImageView,
    )

    @JvmField
    var events = MutableLiveData<Event>()

    private var player: ExoPlayer? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup): Any {
        val context = container.context
        val root = FrameLayout(context)
        val playerView = StyledPlayerView(context)
        playerView.useController = false
        root.addView(playerView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val preview = ImageView(context)
        preview.scaleType = ImageView.ScaleType.FIT_CENTER
        root.addView(preview, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val playButton = ImageView(context)
        playButton.setImageResource(android.R.drawable.ic_media_play)
        root.addView(playButton, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        container.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return ViewHolder(playerView, preview, playButton)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        val holder = holder<ViewHolder>()
        // The same taps that app.callback.MultiClickListener kind 2 and ActionClickListener2 kind 2
        // report for this brick.
        holder.playerView.setOnClickListener { events.setValue(Event.EVENT_TAPPED_ON_EMPTY) }
        holder.playButton.setOnClickListener {
            val current = player
            // 3 is the player's "ready" playback state.
            if (current != null && current.playWhenReady && current.playbackState == 3) {
                events.setValue(Event.EVENT_TAPPED_PAUSE)
            } else {
                events.setValue(Event.EVENT_TAPPED_PLAY)
            }
        }
        val request = imageFetcher.load((fileInfo.previewUri ?: fileInfo.uri).toString())
        request.prepare()
        (request as PostProductInfoInsertAdapter).fetch(holder.preview, object : ImageListener() {
            override fun onResult(result: ImageResult) = Unit
        })
    }

    /** Starts the video, from where it stopped if it was playing before. */
    fun play() {
        val holder = holder<ViewHolder>()
        val current = player ?: ExoPlayer.Builder(activity).build().also {
            it.setMediaItem(MediaItem.fromUri(fileInfo.uri))
            it.prepare()
            holder.playerView.player = it
            player = it
        }
        current.playWhenReady = true
        holder.preview.visibility = View.GONE
        holder.playButton.setImageResource(android.R.drawable.ic_media_pause)
    }

    fun pause() {
        player?.playWhenReady = false
        holder<ViewHolder>().playButton.setImageResource(android.R.drawable.ic_media_play)
    }

    /** Releases the player; the first frame and the play button show again. */
    fun stop() {
        val holder = holder<ViewHolder>()
        player?.release()
        player = null
        holder.playerView.player = null
        holder.preview.visibility = View.VISIBLE
        holder.playButton.setImageResource(android.R.drawable.ic_media_play)
    }

    override fun onDetach() {
        super.onDetach()
        stop()
    }
}
