package player

import ru.yandex.video.player.tracking.LoadCanceled
import ru.yandex.video.player.tracking.LoadError
import ru.yandex.video.player.tracks.TrackType

/** The player's own observers of its loads (app/playback2/LoadEventReporter tells them). */
interface PlayerObserver {

    interface Listener {
        fun onLoadError(loadError: LoadError) {}

        fun onLoadCanceled(loadCanceled: LoadCanceled) {}

        /** A load of [trackType] (null for other tracks) was canceled; [bitrate] is its format's. */
        fun onTrackLoadCanceled(trackType: TrackType?, bitrate: Int?) {}

        /** A text track's format was loaded while a video track is selected. */
        fun onTextFormatChanged() {}
    }
}
