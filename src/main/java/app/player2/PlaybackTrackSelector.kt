package app.player2

import android.util.Pair
import q6.k_2
import q6.s_2
import q6.u_2
import trackselection.PlayerTrackSelection

/**
 * Селектор треков на основе [k_2], который при вызове [k_2.q]
 * всегда передает null вместо последнего аргумента.
 *
 * @param trackSelectionFactory Фабрика выбора треков, передаваемая в [k_2].
 * @param trackSelectorParameters Параметры селектора треков.
 */
class PlaybackTrackSelector(
    trackSelectionFactory: PlayerTrackSelection.Factory,
    trackSelectorParameters: k_2.c_2
) : k_2(
    /* parameters = */
    trackSelectorParameters,
    /* trackSelectionFactory = */
    trackSelectionFactory,
    null
) {
    /**
     * Overrides the selection that receives the accessibility channel argument.
     */
    override fun q(
        mappedTrackInfo: u_2.a_2,
        rendererFormatSupports: Array<out Array<IntArray>>,
        params: k_2.c_2,
        accessibilityChannel: String?
    ): Pair<s_2.a_2, Int>? {
        // The given accessibilityChannel is dropped; null is always passed to the base
        // implementation.
        return super.q(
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
