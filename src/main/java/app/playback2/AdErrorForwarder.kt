package app.playback2

import core.VideoPlayer
import net.welterex.ThreadSafeSet
import ru.yandex.video.player.AdException
import ui.webview.LoadEventInfo
import ui.webview.MediaLoadData
import ui.webview.MediaSource
import ui.webview.MediaSourceEventListener
import java.io.IOException

/**
 * Notifies player observers when an ad fails to load.
 */
class AdErrorForwarder(
    private val dispatcher: ThreadSafeSet<VideoPlayer.PlayerObserver>
) : MediaSourceEventListener {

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
            dispatcher.notifyObservers { observer ->
                observer.onAdError(AdException.AdUnknown(error))
            }
        }
    }
}
