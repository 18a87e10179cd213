/*
 * Turns media-source load callbacks into reports for a set of player observers. Errors and
 * cancellations become LoadError or LoadCanceled records with host, encoded path, timings and type
 * names. A downstream format change only raises a text-format notice. When the URI is not an
 * absolute HTTP URL, no record is built: errors are then dropped, while cancellations fall back to
 * a track-level notice. All calls go through notifyObservers.
 */
package app.playback2

import com.google.android.exoplayer2.upstream.HttpDataSource
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import logging.Logger
import net.playerutils.MediaSourceInfo
import net.playerutils.ThreadSafeSet
import player.PlayerObserver
import ru.yandex.video.player.tracking.LoadCanceled
import ru.yandex.video.player.tracking.LoadError
import ru.yandex.video.player.tracks.TrackType
import selection.TrackSelection
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.util.MimeTypes as MimeUtil
import java.io.IOException

/**
 * Listens to load events and notifies observers about errors, cancellations and text format changes
 */
class LoadEventReporter(
    val dispatcher: ThreadSafeSet<PlayerObserver.Listener>,
    val videoTrackSelectionProvider: TrackSelectionProvider,
    val errorClassifier: MediaSourceInfo?,
) : MediaSourceEventListener {

    /**
     * The fields are filled by LoadCanceledBuilder, which calls back into this reporter's
     * type-name methods; the result is null when the URI does not parse.
     */
    fun buildLoadCanceled(loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData): LoadCanceled? {
        val url = parseUrl(loadEventInfo.uri.toString()) ?: return null
        return LoadCanceled(LoadCanceledBuilder(url, loadEventInfo, this, mediaLoadData))
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) {
        // wasCanceled is not used, and an error whose URL does not parse reaches no observer.
        val data = buildLoadError(loadEventInfo, error)
        if (data != null) {
            notifyObservers { onLoadError(data) }
        }
    }

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData,
    ) {
        // The code goes on only if the format's sample MIME type is text or starts with
        // "application"; the container type is checked when there is no sample type. The selection
        // must also be Active, or it returns without notifying. The format is used only as this
        // guard.
        val format = mediaLoadData.trackFormat
            ?.takeIf {
                MimeUtil.isText(it.sampleMimeType ?: it.containerMimeType) ||
                    (it.sampleMimeType ?: it.containerMimeType)?.startsWith("application") == true
            }
            ?.takeIf { videoTrackSelectionProvider.getTrackSelection() is TrackSelection.Active }
            ?: return

        notifyObservers { onTextFormatChanged() }
    }

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
        notifyObservers {
            // The record is built inside the block, so once per observer. Without a record,
            // observers get the track type (1 audio, 2 video, otherwise null) and the format's
            // bitrate, which is null when there is no format.
            val canceled = buildLoadCanceled(loadEventInfo, mediaLoadData)
            if (canceled == null) {
                val trackType = when (mediaLoadData.trackType) {
                    1 -> TrackType.Audio
                    2 -> TrackType.Video
                    else -> null
                }
                onTrackLoadCanceled(trackType, mediaLoadData.trackFormat?.bitrate)
            } else {
                onLoadCanceled(canceled)
            }
        }
    }

    /**
     * Unlisted values, -1 among them, map to TRACK_TYPE_UNKNOWN.
     */
    fun getTrackTypeName(trackType: Int): String = when (trackType) {
        -2 -> "TRACK_TYPE_NONE"
        0 -> "TRACK_TYPE_DEFAULT"
        1 -> "TRACK_TYPE_AUDIO"
        2 -> "TRACK_TYPE_VIDEO"
        3 -> "TRACK_TYPE_TEXT"
        4 -> "TRACK_TYPE_IMAGE"
        5 -> "TRACK_TYPE_METADATA"
        6 -> "TRACK_TYPE_CAMERA_MOTION"
        else -> "TRACK_TYPE_UNKNOWN"
    }

    fun getDataTypeName(dataType: Int): String = when (dataType) {
        1 -> "DATA_TYPE_MEDIA"
        2 -> "DATA_TYPE_MEDIA_INITIALIZATION"
        3 -> "DATA_TYPE_DRM"
        4 -> "DATA_TYPE_MANIFEST"
        5 -> "DATA_TYPE_TIME_SYNCHRONIZATION"
        6 -> "DATA_TYPE_AD"
        else -> "DATA_TYPE_UNKNOWN"
    }

    private fun buildLoadError(loadEventInfo: LoadEventInfo, error: IOException): LoadError? {
        val url = parseUrl(loadEventInfo.uri.toString()) ?: return null
        // Name and message come from the cause when there is one. The response code is set only
        // when the cause is an InvalidResponseCodeException, never when the error itself is one.
        val exceptionName = (error.cause?.javaClass ?: error.javaClass).name
        val message = error.cause?.message ?: error.message
        val responseCode = (error.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode
        val classifier = errorClassifier
        // isKnownError and knownErrors both stay null without a classifier; otherwise the static
        // check runs on the whole error, not its cause.
        val isKnownError = if (classifier != null) MediaSourceInfo.isKnownError(error) else null
        val knownErrors = classifier?.knownErrors
        return LoadError(
            url.host,
            url.encodedPath,
            loadEventInfo.elapsedRealtimeMs,
            loadEventInfo.loadDurationMs,
            exceptionName,
            message,
            responseCode,
            isKnownError,
            knownErrors,
            error,
        )
    }

    // Returns null when the string is not a valid HTTP URL
    private fun parseUrl(url: String): HttpUrl? =
        try {
            // Only absolute URLs parse (OkHttp's parse with no base URL), and a relative one is
            // rejected with null.
            url.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            null
        }

    private fun notifyObservers(block: PlayerObserver.Listener.() -> Unit) {
        // The set is copied under its items lock and the loop runs over that snapshot with no lock
        // held, so later changes to the set do not affect this pass; the HashSet copy does not
        // keep insertion order.
        val observers = synchronized(dispatcher.items) {
            dispatcher.items.toHashSet()
        }
        for (observer in observers) {
            // A failure in one observer, Error included, is logged and the remaining observers are
            // still called.
            runCatching { observer.block() }.exceptionOrNull()?.let {
                Logger.e(it, "notifyObservers")
            }
        }
    }

    /**
     * Supplies the current video track selection, read on each downstream format change.
     */
    interface TrackSelectionProvider {
        fun getTrackSelection(): TrackSelection
    }
}
