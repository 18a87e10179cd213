// Stand-in for the video player SDK's track byte observer (not available): the byte counts per track
// that the app's bandwidth meter (bandwidth/BandwidthEstimator) is told of.
package nl

import ru.yandex.video.player.tracks.TrackType

interface TransferObserver {
    fun onTrackBytes(trackType: TrackType, bytes: Long, elapsedMs: Long)

    fun onTrackRequestBytes(trackType: TrackType, bytes: Long, elapsedMs: Long)

    fun onSampleReceived(trackType: TrackType, bytes: Long, elapsedMs: Long, realtimeMs: Long)
}
