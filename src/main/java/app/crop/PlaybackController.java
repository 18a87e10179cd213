/*
 * Tracks one video player on behalf of several observer lists, reporting playing state, position,
 * duration, video size and the end of an optional clip range. setPlayer moves the two internal
 * listeners from the old player to the new one. PlaybackStateListener turns player callbacks into
 * playing, duration and position updates, and VideoSizeListener stores and forwards frame
 * dimensions. While playing, ProgressTicker reposts itself on the main-looper handler every 20 ms.
 * Each tick reports the position and pauses playback once the clip end is reached. "Playing" means
 * playWhenReady together with playback state 3.
 */
package app.crop;

import android.os.Handler;
import android.os.Looper;

import playback.ClipEndObserver;
import playback.DurationObserver;
import playback.PlayingObserver;
import playback.PositionObserver;
import playback.VideoSizeObserver;

import player.PlayerListener;
import player.VideoPlayer;

import util.ListUtils;

import video.VideoDimensions;

public final class PlaybackController {

    public final ListUtils<PlayingObserver> playingListeners = new ListUtils<>();
    public final ListUtils<PositionObserver> positionListeners = new ListUtils<>();
    public final ListUtils<VideoSizeObserver> sizeListeners = new ListUtils<>();
    public final ListUtils<DurationObserver> loadListeners = new ListUtils<>();
    public final ListUtils<ClipEndObserver> endListeners = new ListUtils<>();
    /**
     * The ticker runs on this main-looper handler, so position updates reach observers on the main
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PlaybackStateListener playerListener = new PlaybackStateListener();
    public final ProgressTicker progressTicker = new ProgressTicker();
    public final VideoSizeListener videoListener = new VideoSizeListener();

    /**
     * Last value sent to playingListeners; observers are told only when it flips.
     */
    public boolean playing;
    public VideoPlayer player;
    /**
     * When set, the next completed seek resumes playback.
     */
    public boolean seekPending;
    public int videoWidth;
    public int videoHeight;
    /**
     * Stays 1.0 until the first size event arrives.
     */
    public float videoPixelRatio = 1.0F;
    /**
     * Set true by setClip. While true, seekTo and the ticker are bounded by clipStart and clipEnd.
     */
    public boolean clipEnabled;
    public long clipStart;
    public long clipEnd;

    public PlaybackController() {
        super();
    }

    /**
     * Does nothing without a player. With a clip active, the target is clamped into the range:
     * with clip 1000..5000, a request for 7000 seeks to 5000 and one for 200 seeks to 1000.
     */
    public final void seekTo(long ms) {
        if (player == null) {
            return;
        }

        long finalMs = ms;
        if (clipEnabled) {
            finalMs = Math.max(clipStart, Math.min(clipEnd, ms));
        }

        player.seek(5, finalMs);
    }

    public final void setPlayer(VideoPlayer newPlayer) {
        VideoPlayer oldPlayer = player;
        VideoSizeListener sizeListener = videoListener;
        PlaybackStateListener stateListener = playerListener;

        // Both listeners and any pending tick are detached first, so the old player can no longer
        // drive observers.
        if (oldPlayer != null) {
            oldPlayer.removeListener(stateListener);
            handler.removeCallbacks(progressTicker);
            player.removeListener(sizeListener);
        }

        player = newPlayer;
        if (newPlayer != null) {
            player.addListener(stateListener);
            boolean nowPlaying = false;

            if (player.getPlayWhenReady() && player.getPlaybackState() == 3) {
                nowPlaying = true;
            }

            // Observers hear only a change from the last reported value, so switching between two
            // playing players sends nothing.
            if (playing != nowPlaying) {
                playing = nowPlaying;
                for (PlayingObserver listener : playingListeners) {
                    listener.onPlayingChanged(nowPlaying);
                }
            }
            if (nowPlaying) {
                // Removing before posting keeps a single tick pending.
                handler.removeCallbacks(progressTicker);
                handler.postDelayed(progressTicker, 20L);
            }

            player.addListener(sizeListener);
        }

    }

    /**
     * Ignored when there is no player, so the range is not kept for a later player. A position
     * outside the new range jumps to clipStart: position 9000 with clip 1000..5000 seeks to 1000.
     */
    public final void setClip(long clipStart, long clipEnd) {
        if (player == null) {
            return;
        }

        clipEnabled = true;
        this.clipStart = clipStart;
        this.clipEnd = clipEnd;
        if (player.getCurrentPosition() < this.clipStart || player.getCurrentPosition() > this.clipEnd) {
            player.seek(5, this.clipStart);
        }

    }

    public final class PlaybackStateListener implements PlayerListener.PlayerEventListener {

        /**
         * Reports the duration once loading has finished, and only when it is known.
         */
        public void onLoadingChanged(boolean loading) {
            // -9223372036854775807L marks an unknown duration.
            if (!loading && player.getDuration() != -9223372036854775807L) {
                for (DurationObserver listener : loadListeners) {
                    listener.onDurationChanged(player.getDuration());
                }
            }
        }

        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            boolean nowPlaying = false;

            if (playWhenReady && playbackState == 3) {
                nowPlaying = true;
            }

            PlaybackController.this.updatePlaying(nowPlaying);
        }

        /**
         * Resumes playback if a seek was flagged as pending. It then reports the new position even
         * while paused, so observers see the jump.
         */
        public void onSeekProcessed() {
            if (seekPending) {
                seekPending = false;
                player.setPlayWhenReady(true);
            }

            PlaybackController.this.notifyPosition(player.getCurrentPosition());
        }
    }

    public final class ProgressTicker implements Runnable {

        /**
         * Stops quietly when the player is gone. Reaching clipEnd pauses the player, notifies
         * endListeners and ends the loop. Otherwise the tick is reposted only while still playing,
         * so pausing also ends it.
         */
        public void run() {
            VideoPlayer current = player;
            if (current == null) {
                return;
            }

            PlaybackController.this.notifyPosition(current.getCurrentPosition());
            if (clipEnabled && player.getCurrentPosition() >= clipEnd) {
                player.setPlayWhenReady(false);
                for (ClipEndObserver listener : endListeners) {
                    listener.onClipEnd();
                }
            } else if (player.getPlayWhenReady() && player.getPlaybackState() == 3) {
                handler.postDelayed(this, 20L);
            }
        }
    }

    private void notifyPosition(long ms) {
        for (PositionObserver listener : positionListeners) {
            listener.onPositionChanged(ms);
        }
    }

    /**
     * The ticker is started or cancelled only when the state actually changes.
     */
    private void updatePlaying(boolean nowPlaying) {
        if (playing != nowPlaying) {
            playing = nowPlaying;
            for (PlayingObserver listener : playingListeners) {
                listener.onPlayingChanged(nowPlaying);
            }
            if (playing) {
                handler.postDelayed(progressTicker, 20L);
            } else {
                handler.removeCallbacks(progressTicker);
            }

        }
    }

    public final class VideoSizeListener implements PlayerListener.PlayerEventListener {

        public void onRenderedFirstFrame() {
        }

        /**
         * Observers receive the pixel ratio first, then width and height.
         */
        public void onVideoSizeChanged(VideoDimensions size) {
            videoWidth = size.width;
            videoHeight = size.height;
            videoPixelRatio = size.pixelRatio;
            for (VideoSizeObserver listener : sizeListeners) {
                listener.onVideoSizeChanged(videoPixelRatio, videoWidth, videoHeight);
            }
        }
    }
}
