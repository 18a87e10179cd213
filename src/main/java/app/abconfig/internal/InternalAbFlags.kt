/*
 * Holds the Android player's experiment flags as one immutable value that kotlinx.serialization
 * builds from a keyed config payload. Plain Boolean properties are direct switches, while the
 * others wrap nested config types from ab.config.service. Because it is a data class, callers
 * change a flag through copy() rather than mutation, and equality compares every flag.
 */
package app.abconfig.internal

import ab.config.service.BoolFlagConfig
import ab.config.service.DetachEngineConfig
import ab.config.service.EnableMultiplatformBufferGoalManagerListSDK
import ab.config.service.HevcServiceConfig
import ab.config.service.IntRangeConfig
import ab.config.service.OmitAudioPreloadAndDownloadIfMuted
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.yandex.video.ab.config.internal.InternalAbFlags")
data class InternalAbFlags(
    @SerialName("android_add_aa_experiment_marker_to_logs")
    val addAAExperimentMarkerToLogs: Boolean = false,
    @SerialName("android_enable_hevc")
    val enableHevc: Boolean = false,
    @SerialName("android_optimized_player_release")
    val enableOptimizedPlayerRelease: Boolean = true,
    @SerialName("android_enable_hevc_service_flag")
    val enableHevcWithService: HevcServiceConfig = HevcServiceConfig(),
    @SerialName("android_ignore_max_height_service_flag")
    val ignoreMaxHeightWithService: BoolFlagConfig = BoolFlagConfig(),
    @SerialName("android_ignore_min_height_service_flag")
    val ignoreMinHeightWithService: BoolFlagConfig = BoolFlagConfig(),
    @SerialName("android_enable_surface_capping_in_list_sdk")
    val enableSurfaceCappingInListSDK: BoolFlagConfig = BoolFlagConfig(),
    @SerialName("android_enable_select_mono_bitrate_in_list_sdk")
    val enableSelectMonoBitrateInListSDK: BoolFlagConfig = BoolFlagConfig(),
    @SerialName("android_degradation_steps_mono_bitrate_in_list_sdk")
    val degradationStepsMonoBitrateInListSDK: IntRangeConfig = IntRangeConfig(),
    @SerialName("android_preload_count_in_list_sdk")
    val preloadCountInListSDK: IntRangeConfig = IntRangeConfig(4),
    @SerialName("android_enable_schedule_preload_on_update_in_list_sdk")
    val enableSchedulePreloadOnUpdateInListSDK: BoolFlagConfig = BoolFlagConfig(true),
    @SerialName("android_omit_audio_preload_and_download_if_muted_in_list_sdk")
    val omitAudioPreloadAndDownloadIfMuted: OmitAudioPreloadAndDownloadIfMuted = OmitAudioPreloadAndDownloadIfMuted(),
    @SerialName("android_enable_not_detaching_engine_from_playing_player_in_list_sdk")
    val enableNotDetachingEngineFromPlayingPlayerInListSDK: DetachEngineConfig = DetachEngineConfig(),
    @SerialName("android_enable_multiplatform_buffer_goal_manager_in_list_sdk")
    val enableMultiplatformBufferGoalManagerListSDK: EnableMultiplatformBufferGoalManagerListSDK = EnableMultiplatformBufferGoalManagerListSDK(),
    @SerialName("android_disable_retry_on_connection_failure_in_list_sdk")
    val disableRetryOnConnectionFailureInListSDK: Boolean = false,
    @SerialName("android_use_last_bandwidth_estimate_in_list_sdk")
    val useLastBandwidthEstimateInListSDK: Boolean = false,
    @SerialName("android_add_fallback_to_avc_in_list_sdk")
    val addFallbackToAVCInListSDK: Boolean = false,
    @SerialName("android_use_new_async_log_logic_in_event_tracker")
    val useNewAsyncLogLogicInEventTracker: Boolean = true,
    @SerialName("android_use_multiplatform_load_control")
    val useMultiplatformLoadControl: Boolean = false,
)
