/*
 * Starts playback from a bare content ID. invoke reads PlaybackParameters, refreshes the
 * coordinator's extra parameters, builds analytics PreparingParams and submits a
 * ContentPrepareTask to the coordinator's executor. The preparation itself runs later on that
 * executor. Each call cancels the future it replaces in the coordinator's pending-task slot.
 */
package app.player2

import abr.AbrPreferenceMapper
import ru.yandex.video.data.PlaybackParameters
import ru.yandex.video.player.PlayerAnalyticsObserver

class DirectPlaybackStarter(
    private val playbackParameters: PlaybackParameters,
    private val coordinator: PlaybackCoordinator,
    private val contentId: String,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        // Captured before the task is queued, so the start time the task receives also covers the
        // time spent waiting in the executor.
        val startTimeMillis = System.currentTimeMillis()
        val startPosition = playbackParameters.startPosition
        val autoPlay = playbackParameters.autoPlay
        val disableAudio = playbackParameters.disableAudioFromStart
        val qualityConstraint = playbackParameters.startQualityConstraint
        
        // The map is cleared first, so when additionalParameters is null it ends up empty instead
        // of keeping entries from the last playback.
        with(coordinator.extraParameters) {
            clear()
            playbackParameters.additionalParameters?.let { putAll(it) }
        }
        
        val hasExternalStall = playbackParameters.playerAnalyticsData?.externalStalled
        val playAds = playbackParameters.adParameters?.contentId
        // True only when the coordinator has no active source yet.
        val isFirstTime = coordinator.activeSource == null
        val abrPreferences = AbrPreferenceMapper.toPreferences(coordinator.abrConfig)
        val analyticsParams = coordinator.analyticsParams()
        val prepareWithoutInitCodecs = playbackParameters.prepareWithoutInitCodecs
        val preferredH264 = playbackParameters.preferredH264
        
        val prepareParams = PlayerAnalyticsObserver.PreparingParams(
            isFirstTime, contentId, playAds, null, startPosition,
            autoPlay, index, abrPreferences, null, analyticsParams,
            prepareWithoutInitCodecs, preferredH264
        )
        
        val task = ContentPrepareTask(
            coordinator, contentId, startPosition, autoPlay, prepareParams,
            startTimeMillis, index, disableAudio, playbackParameters
        )
        
        // A newly submitted preparation replaces and cancels the pending one.
        val newTask = coordinator.executorHolder.executor.submit(task)
        // Swaps in the new future and returns the previous one in a single call; on the first call
        // that value is null and nothing is cancelled.
        val previousTask = coordinator.pendingTask.getAndSet(newTask)
        previousTask?.cancel(true)
    }
}
