package app.stream

import analytics.AnalyticsObserver
import app.player2.DecoderCounter
import media.TrackFormats
import ru.yandex.video.data.MediaCodecReuseLog
import ru.yandex.video.data.MediaCodecSelectorLog
import ru.yandex.video.player.PlayerAnalyticsObserver
import ru.yandex.video.player.tracks.TrackType

/**
 * Passes each player analytics callback to the delegate unchanged, adding nothing and filtering
 * nothing.
 */
class PlayerAnalyticsForwarder(val delegate: AnalyticsObserver) :
    PlayerAnalyticsObserver {
    /**
     * The reuse report may be null and is forwarded as null; the delegate handles that case.
     */
    override fun F(format: TrackFormats.Format, report: MediaCodecReuseLog?) {
        delegate.F(format, report)
    }

    override fun I(format: TrackFormats.Format, report: MediaCodecReuseLog?) {
        delegate.I(format, report)
    }

    /**
     * The selector report is nullable in the same way.
     */
    override fun P(trackType: TrackType, decoderName: String, report: MediaCodecSelectorLog?) {
        delegate.P(trackType, decoderName, report)
    }

    override fun U(decoderCounter: DecoderCounter) {
        delegate.U(decoderCounter)
    }

    /**
     * Forwards the decoder counter in the same manner as U.
     */
    override fun s(decoderCounter: DecoderCounter) {
        delegate.s(decoderCounter)
    }
}
