/*
 * Hands each decoder analytics callback it overrides straight to the wrapped
 * PlayerAnalyticsObserver with the same arguments, adding no behavior of its own. It can stand
 * wherever an observer is expected while the delegate does the work.
 */
package app.stream

import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.Format
import ru.yandex.video.data.MediaCodecReuseLog
import ru.yandex.video.data.MediaCodecSelectorLog
import ru.yandex.video.player.PlayerAnalyticsObserver
import ru.yandex.video.player.tracks.TrackType

class PlayerAnalyticsForwarder(val delegate: PlayerAnalyticsObserver) :
    PlayerAnalyticsObserver {
    /**
     * The reuse log is nullable and is passed on as it is, null included.
     */
    override fun onDecoderReuse(format: Format, report: MediaCodecReuseLog?) {
        delegate.onDecoderReuse(format, report)
    }

    override fun onDecoderInputFormat(format: Format, report: MediaCodecReuseLog?) {
        delegate.onDecoderInputFormat(format, report)
    }

    /**
     * The decoder name and selector log reach the delegate unchanged, with no filtering by track
     * type here.
     */
    override fun onDecoderSelected(trackType: TrackType, decoderName: String, report: MediaCodecSelectorLog?) {
        delegate.onDecoderSelected(trackType, decoderName, report)
    }

    override fun onDecoderCountersEnabled(decoderCounter: DecoderCounters) {
        delegate.onDecoderCountersEnabled(decoderCounter)
    }

    /**
     * Forwards the decoder counter in the same manner as onDecoderCountersEnabled.
     */
    override fun onDecoderCountersUpdated(decoderCounter: DecoderCounters) {
        delegate.onDecoderCountersUpdated(decoderCounter)
    }
}
