/*
 * Tracks one status per ad break, all starting at INITIAL, and lets callers read it, set it or ask
 * whether any break is playing or paused. Setting PREPARING on one break first returns every break
 * that is PREPARING or PREPARED to INITIAL, so a new preparation displaces earlier ones.
 */
package com.yandex.mobile.ads.impl

internal class AdBreakStatusController(adBreaks: List<AdBreak2>) {

    private val statuses: LinkedHashMap<AdBreak2, AdBreakStatus> = createStatuses(adBreaks)

    fun getStatus(adBreak: AdBreak2): AdBreakStatus {
        // Breaks never passed to the constructor and never set report UNKNOWN instead of null.
        return statuses[adBreak] ?: AdBreakStatus.UNKNOWN
    }

    fun isAnyPlayingOrPaused(): Boolean {
        val statusGroup = listOf(
            AdBreakStatus.PLAYING,
            AdBreakStatus.PAUSED
        )
        return statuses.values.any { status ->
            statusGroup.contains(status)
        }
    }

    fun setStatus(adBreak: AdBreak2, status: AdBreakStatus) {
        // The reset runs before the assignment below, so adBreak itself may pass through INITIAL
        // but still ends as PREPARING.
        if (status == AdBreakStatus.PREPARING) {
            for (customAdBreak in statuses.keys) {
                when (statuses[customAdBreak]) {
                    AdBreakStatus.PREPARING, AdBreakStatus.PREPARED -> {
                        // Allow only one ad which could have preload in-progress
                        statuses[customAdBreak] = AdBreakStatus.INITIAL
                    }
                    else -> {}
                }
            }
        }
        // A break that was not in the constructor list is added to the map here.
        statuses[adBreak] = status
    }

    /**
     * LinkedHashMap keeps constructor order for the iterations in isAnyPlayingOrPaused and
     * setStatus.
     */
    private fun createStatuses(adBreaks: List<AdBreak2>): LinkedHashMap<AdBreak2, AdBreakStatus> {
        val statuses = LinkedHashMap<AdBreak2, AdBreakStatus>()
        adBreaks.forEach { adBreak ->
            statuses[adBreak] = AdBreakStatus.INITIAL
        }
        return statuses
    }
}
