package com.yandex.mobile.ads.impl

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.ads.AdPlaybackState

/**
 * Class determines the position of current ad in ads list using [AdPlaybackState]
 */
internal class AdIndexResolver(
    private val positionProviderHolder: PositionProviderHolder,
    private val videoDurationHolder: VideoDurationHolder,
) {

    /**
     * Resolve ad index in [AdPlaybackState]'s ads list
     * @param adPlaybackState state of ads to be searched
     * @return ad index in [AdPlaybackState]'s ads list or {@value C#INDEX_UNSET}
     */
    fun resolveAdIndex(adPlaybackState: AdPlaybackState): Int {
        // Without a position provider there is no playback position to search by, so no ad index
        // can be resolved.
        val positionProvider = positionProviderHolder.getPositionProvider() ?: return C.INDEX_UNSET
        // Both values are converted to microseconds before being passed to the AdPlaybackState
        // lookups.
        val videoDurationUs = com.google.android.exoplayer2.util.Util.msToUs(videoDurationHolder.getDuration())
        val positionUs = com.google.android.exoplayer2.util.Util.msToUs(positionProvider.getPosition())

        val adIndexInAdGroup =
            adPlaybackState.getAdGroupIndexForPositionUs(positionUs, videoDurationUs)

        // When the first lookup finds no ad, the second lookup is used as a fallback; its result
        // may itself be INDEX_UNSET.
        return if (adIndexInAdGroup == C.INDEX_UNSET) {
            adPlaybackState.getAdGroupIndexAfterPositionUs(positionUs, videoDurationUs)
        } else {
            adIndexInAdGroup
        }
    }
}
