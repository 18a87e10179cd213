/*
 * Starts playback from a VideoData object. invoke resolves a content ID, builds a stream URL when
 * the manifest URL passes validation, assembles analytics PreparingParams and submits a
 * VideoDataPrepareTask to the coordinator's executor. It follows the same steps as
 * DirectPlaybackStarter, but also carries the VideoData and the built URL through to preparation.
 */
package app.player2

import abr.AbrPreferenceMapper
import metadata.MetadataSource
import ru.yandex.video.data.PlaybackParameters
import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.player.PlayerAnalyticsObserver

class VideoDataPlaybackStarter(
    private val parameters: PlaybackParameters,
    private val coordinator: PlaybackCoordinator,
    private val videoData: VideoData,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        val startTimeMillis = System.currentTimeMillis()
        val startPosition = parameters.startPosition
        val autoPlay = parameters.autoPlay
        val disableAudio = parameters.disableAudioFromStart
        val qualityConstraint = parameters.startQualityConstraint
        
        // The map is reset before copying, so a null additionalParameters leaves no entries from
        // an earlier playback.
        with(coordinator.extraParameters) {
            clear()
            parameters.additionalParameters?.let { putAll(it) }
        }
        
        val hasExternalStall = parameters.playerAnalyticsData?.externalStalled
        val playAds = parameters.adParameters?.contentId
        
        // This is null unless metadataSource is a MetadataSource; a null ID is still passed on to
        // URL building and to PreparingParams.
        val contentId = (coordinator.metadataSource as? MetadataSource)?.resolve(videoData)
        
        var playbackUrl: String? = null
        // Metadata is stored and a URL is built only for a valid manifest URL; otherwise
        // playbackUrl stays null and the task receives null.
        if (coordinator.urlValidator.isValid(videoData.manifestUrl)) {
            coordinator.metadataSource.store(startPosition, videoData)
            playbackUrl = coordinator.streamUrlBuilder.buildUrl(
                coordinator.clientId, videoData, contentId, index
            )
        }
        
        val isFirstTime = coordinator.activeSource == null
        val abrPreferences = AbrPreferenceMapper.toPreferences(coordinator.abrConfig)
        val analyticsParams = coordinator.analyticsParams()
        val prepareWithoutInitCodecs = parameters.prepareWithoutInitCodecs
        val preferredH264 = parameters.preferredH264
        
        val prepareParams = PlayerAnalyticsObserver.PreparingParams(
            isFirstTime, contentId, playAds, videoData, startPosition,
            autoPlay, index, abrPreferences, playbackUrl, analyticsParams,
            prepareWithoutInitCodecs, preferredH264
        )
        
        val task = VideoDataPrepareTask(
            coordinator, videoData, startPosition, autoPlay, prepareParams,
            startTimeMillis, index, playbackUrl, disableAudio, parameters
        )
        
        // A newly submitted preparation replaces and cancels the pending one.
        val newTask = coordinator.executorHolder.executor.submit(task)
        // The earlier future, if there is one, is cancelled with interruption allowed, so a
        // preparation that is already running may be interrupted.
        val previousTask = coordinator.pendingTask.getAndSet(newTask)
        previousTask?.cancel(true)
    }
}
