/*
 * Builds a report under the single key durations. Completed timings are grouped by phase type, and
 * only the video ad prepare and rendering phases are kept, since other types map to an empty name
 * that the filter drops. Each kept phase lists its durations in completion order.
 */
package com.yandex.mobile.ads.impl

internal class LoadingDurationsReporter(
    private val adLoadingPhasesManager: AdLoadingPhasesManager
) {
    fun collectDurations(): Map<String, Any> {
        return mapOf(
            "durations" to adLoadingPhasesManager.getCompletedPhases()
                .groupBy { it.phaseType }
                .mapKeys { DURATION_NAMES[it.key] ?: "" }
                .filterKeys { it.isNotEmpty() }
                .mapValues { it.value.map { durations -> durations.duration } }
        )
    }

    companion object {

        private val DURATION_NAMES =
            mapOf<AdLoadingPhaseType, String>(
                AdLoadingPhaseType.VIDEO_AD_PREPARE to "video_ad_prepare_duration",
                AdLoadingPhaseType.VIDEO_AD_RENDERING to "video_ad_rendering_duration",
            )
    }
}
