/*
 * Presents one ExoPlayer-typed player built from two backends. Listeners, media sources, track
 * settings, index-based seeks and most state queries pass straight to exoPlayer. Play, pause,
 * stop, release, volume writes and position-only seeks go to yandexPlayer instead. Setting or
 * clearing a video surface or texture view updates exoPlayer first and then mirrors the result
 * into playbackViewManger. No state is kept here beyond the three constructor references, so reads
 * such as volume or play-when-ready come from exoPlayer even when the matching write went through
 * yandexPlayer.
 */
package app.player2

import android.os.Looper
import android.view.SurfaceView
import android.view.TextureView
import playbackview.RepeatModeHolder
import player.YandexPlayer
import r5.ExoPlayer
import r5.PlaybackParameters
import r5.Timeline
import r5.Tracks
import r5.W_2
import r5.X_2
import r5.l0_2
import r5.n_2

/**
 * yandexPlayer takes playback-control calls and exoPlayer answers queries and media setup.
 * playbackViewManger only ever receives the current video view or null, from the four view methods
 * below.
 */
class CompositePlayer(
    val yandexPlayer: YandexPlayer<l0_2>,
    val exoPlayer: ExoPlayer,
    val playbackViewManger: RepeatModeHolder,
) : ExoPlayer {

    override fun H(listener: s5.b_2) {
        exoPlayer.H(listener)
    }

    override fun k(listener: l0_2.c_2) {
        exoPlayer.k(listener)
    }

    override fun q() {
        exoPlayer.q()
    }

    override fun x() {
        exoPlayer.x()
    }

    /**
     * After exoPlayer handles the clear, the holder is set to null for any argument, including
     * null or a view that was never set.
     */
    override fun clearVideoSurfaceView(view: SurfaceView?) {
        exoPlayer.clearVideoSurfaceView(view)
        playbackViewManger.view = null
    }

    /**
     * Same order as the surface case: exoPlayer clears first, then the holder is emptied whatever
     * view was passed.
     */
    override fun clearVideoTextureView(view: TextureView?) {
        exoPlayer.clearVideoTextureView(view)
        playbackViewManger.view = null
    }

    /**
     * Two composites are equal when their exoPlayer references are equal, even if yandexPlayer or
     * the view holder differ. hashCode below uses the same field, so hashed collections stay
     * consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return other is CompositePlayer && exoPlayer == other.exoPlayer
    }

    override fun t(): g6.c_2 {
        return exoPlayer.t()
    }

    override fun h(): n_2? {
        return exoPlayer.h()
    }

    override fun I(): Long {
        return exoPlayer.I()
    }

    override fun J(): Long {
        return exoPlayer.J()
    }

    override fun getContentPosition(): Long {
        return exoPlayer.contentPosition
    }

    override fun getCurrentAdGroupIndex(): Int {
        return exoPlayer.currentAdGroupIndex
    }

    override fun getCurrentAdIndexInAdGroup(): Int {
        return exoPlayer.currentAdIndexInAdGroup
    }

    override fun T(): X_2 {
        return exoPlayer.T()
    }

    override fun getCurrentMediaItemIndex(): Int {
        return exoPlayer.currentMediaItemIndex
    }

    override fun getCurrentPeriodIndex(): Int {
        return exoPlayer.currentPeriodIndex
    }

    override fun getCurrentPosition(): Long {
        return exoPlayer.currentPosition
    }

    override fun getCurrentTimeline(): Timeline {
        return exoPlayer.currentTimeline
    }

    override fun getCurrentTracks(): Tracks {
        return exoPlayer.currentTracks
    }

    @Deprecated("Deprecated in Java")
    override fun y(): q6.w_2 {
        return exoPlayer.y()
    }

    override fun getDuration(): Long {
        return exoPlayer.duration
    }

    override fun Q(): Long {
        return exoPlayer.Q()
    }

    override fun l(): W_2? {
        return exoPlayer.l()
    }

    override fun v(): Looper {
        return exoPlayer.v()
    }

    override fun getPlaybackParameters(): PlaybackParameters {
        return exoPlayer.playbackParameters
    }

    override fun getPlaybackState(): Int {
        return exoPlayer.playbackState
    }

    override fun getPlaybackSuppressionReason(): Int {
        return exoPlayer.playbackSuppressionReason
    }

    override fun getPlayWhenReady(): Boolean {
        return exoPlayer.playWhenReady
    }

    override fun c(): Int {
        return exoPlayer.c()
    }

    override fun getRendererType(index: Int): Int {
        return exoPlayer.getRendererType(index)
    }

    @Deprecated("Deprecated in Java")
    override fun p(): Int {
        return exoPlayer.p()
    }

    override fun U(): Long {
        return exoPlayer.U()
    }

    override fun e(): Long {
        return exoPlayer.e()
    }

    override fun getCurrentManifest(): Any? {
        return exoPlayer.currentManifest
    }

    override fun P(): Boolean {
        return exoPlayer.P()
    }

    override fun getTotalBufferedDuration(): Long {
        return exoPlayer.totalBufferedDuration
    }

    override fun w(): q6.y_2 {
        return exoPlayer.w()
    }

    @Deprecated("Deprecated in Java")
    override fun i(): ExoPlayer.c_2? {
        return exoPlayer.i()
    }

    override fun L(): n_2? {
        return exoPlayer.L()
    }

    override fun F(): v6.s_2 {
        return exoPlayer.F()
    }

    override fun getVolume(): Float {
        return exoPlayer.volume
    }

    override fun hasNextMediaItem(): Boolean {
        return exoPlayer.hasNextMediaItem()
    }

    override fun hasPreviousMediaItem(): Boolean {
        return exoPlayer.hasPreviousMediaItem()
    }

    override fun isCurrentMediaItemDynamic(): Boolean {
        return exoPlayer.isCurrentMediaItemDynamic
    }

    override fun isCurrentMediaItemLive(): Boolean {
        return exoPlayer.isCurrentMediaItemLive
    }

    override fun isCurrentMediaItemSeekable(): Boolean {
        return exoPlayer.isCurrentMediaItemSeekable
    }

    @Deprecated("Deprecated in Java")
    override fun O(): Boolean {
        return exoPlayer.O()
    }

    @Deprecated("Deprecated in Java")
    override fun o(): Boolean {
        return exoPlayer.o()
    }

    override fun b(): Boolean {
        return yandexPlayer.isPlaying
    }

    /**
     * The ad flag comes from yandexPlayer, while the ad group and ad index getters above read
     * exoPlayer.
     */
    override fun isPlayingAd(): Boolean {
        return yandexPlayer.isPlayingAd
    }

    override fun isCommandAvailable(index: Int): Boolean {
        return exoPlayer.isCommandAvailable(index)
    }

    override fun pause() {
        yandexPlayer.pause()
    }

    override fun play() {
        yandexPlayer.play()
    }

    /**
     * Preparing goes to exoPlayer, while starting and stopping go to yandexPlayer, so these calls
     * reach different objects.
     */
    override fun prepare() {
        exoPlayer.prepare()
    }

    /**
     * Only yandexPlayer is released here; this method does not touch exoPlayer or the view holder.
     */
    override fun release() {
        yandexPlayer.release()
    }

    override fun R() {
        exoPlayer.R()
    }

    override fun S() {
        exoPlayer.S()
    }

    /**
     * Seeks with an item index go to exoPlayer, whereas the single-argument overload below seeks
     * through yandexPlayer.
     */
    override fun seekTo(mediaItemIndex: Int, positionMs: Long) {
        exoPlayer.seekTo(mediaItemIndex, positionMs)
    }

    override fun seekTo(position: Long) {
        yandexPlayer.seekToPosition(position)
    }

    override fun m() {
        yandexPlayer.seekToPosition(-9223372036854775807L)
    }

    override fun G(mediaSource: S5.w_2) {
        exoPlayer.G(mediaSource)
    }

    override fun f(mediaSource: S5.w_2, watchingMark: Long) {
        exoPlayer.f(mediaSource, watchingMark)
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) {
        exoPlayer.setPlaybackParameters(playbackParameters)
    }

    /**
     * true maps to play() and false to pause() on yandexPlayer. getPlayWhenReady reads exoPlayer
     * instead, so the value read back is exoPlayer's own state.
     */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (playWhenReady) {
            yandexPlayer.play()
        } else {
            yandexPlayer.pause()
        }
    }

    override fun M(repeatMode: Int) {
        exoPlayer.M(repeatMode)
    }

    override fun C(shuffleModeEnabled: Boolean) {
        exoPlayer.C(shuffleModeEnabled)
    }

    override fun g(value: Boolean) {
        exoPlayer.g(value)
    }

    override fun r(trackSelectionParameters: q6.y_2) {
        exoPlayer.r(trackSelectionParameters)
    }

    /**
     * exoPlayer gets the view first, then the holder stores the same reference; passing null
     * leaves the holder empty.
     */
    override fun setVideoSurfaceView(surfaceView: SurfaceView?) {
        exoPlayer.setVideoSurfaceView(surfaceView)
        playbackViewManger.view = surfaceView
    }

    override fun setVideoTextureView(textureView: TextureView?) {
        exoPlayer.setVideoTextureView(textureView)
        playbackViewManger.view = textureView
    }

    /**
     * Volume is written through yandexPlayer, but getVolume reads exoPlayer.
     */
    override fun setVolume(value: Float) {
        yandexPlayer.setVolume(value)
    }

    override fun stop() {
        yandexPlayer.stop()
    }

    override fun K(listener: l0_2.c_2) {
        exoPlayer.K(listener)
    }

    /**
     * Matches equals by hashing exoPlayer only.
     */
    override fun hashCode(): Int {
        return exoPlayer.hashCode()
    }
}
