package app.player2

import android.util.Pair
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * Селектор треков на основе [DefaultTrackSelector], который при вызове [DefaultTrackSelector.selectTextTrack]
 * всегда передает null вместо последнего аргумента.
 *
 * @param trackSelectionFactory Фабрика выбора треков, передаваемая в [DefaultTrackSelector].
 * @param trackSelectorParameters Параметры селектора треков.
 */
class PlaybackTrackSelector(
    trackSelectionFactory: ExoTrackSelection.Factory,
    trackSelectorParameters: DefaultTrackSelector.Parameters
) : DefaultTrackSelector(
    /* parameters = */
    trackSelectorParameters,
    /* trackSelectionFactory = */
    trackSelectionFactory,
) {
    /**
     * Overrides the selection that receives the accessibility channel argument.
     */
    override fun selectTextTrack(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        rendererFormatSupports: Array<out Array<IntArray>>,
        params: DefaultTrackSelector.Parameters,
        accessibilityChannel: String?
    ): Pair<ExoTrackSelection.Definition, Int>? {
        // The given accessibilityChannel is dropped; null is always passed to the base
        // implementation.
        return super.selectTextTrack(
            /* mappedTrackInfo = */
            mappedTrackInfo,
            /* rendererFormatSupports = */
            rendererFormatSupports,
            /* params = */
            params,
            null
        )
    }
}
