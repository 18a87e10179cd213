/*
 * Forwards failed loads of ad data from an ExoPlayer media source to every observer in a shared
 * thread-safe set, wrapping the IOException as AdException.AdUnknown; load errors for any other
 * data type are ignored.
 */
package app.playback2

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import net.playerutils.ThreadSafeSet
import player.PlayerListener
import ru.yandex.video.player.AdException
import java.io.IOException

/**
 * Notifies player observers when an ad fails to load.
 */
class AdErrorForwarder(
    private val dispatcher: ThreadSafeSet<PlayerListener<*>>
) : MediaSourceEventListener {

    /**
     * Only the data type is checked, so a canceled ad load is reported the same way as a failed
     * one.
     */
    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean,
    ) {
        // 6: ad data
        if (mediaLoadData.dataType == 6) {
            // A new AdException is built for each observer, so observers never share one instance.
            dispatcher.forEach { observer ->
                observer.onAdError(AdException.AdUnknown(error))
            }
        }
    }
}
