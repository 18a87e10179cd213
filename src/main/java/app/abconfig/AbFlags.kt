/*
 * Snapshots experiment flags from an InternalAbFlags source into one immutable object of 19
 * Boolean and Int properties. Some flags are resolved for the given service through
 * valueForService, and the rest are copied as-is, with no service involved. The constructor
 * parameters are not stored, so neither the service name nor the source object can be read back
 * from an instance. equals, hashCode and toString all cover the same properties in declaration
 * order, which makes instances usable as map keys and readable in logs.
 */
package app.abconfig

import app.abconfig.internal.InternalAbFlags

/**
 * Every value is resolved once, at construction, for the given service, so an instance never
 * follows later changes to the service or to InternalAbFlags.
 */
public class AbFlags constructor(service: String, internalAbFlags: InternalAbFlags) {

    /**
     * Assigned without valueForService, so this value is the same for every service;
     * enableOptimizedPlayerRelease, disableRetryOnConnectionFailureInListSDK and the last four
     * properties follow the same rule.
     */
    public val addAAExperimentMarkerToLogs: Boolean =
        internalAbFlags.addAAExperimentMarkerToLogs
    /**
     * Reads the same source as enableHevcWithService, so the two properties always hold the same
     * value.
     */
    public val enableHevc: Boolean = internalAbFlags.enableHevcWithService.valueForService(service)
    public val enableOptimizedPlayerRelease: Boolean =
        internalAbFlags.enableOptimizedPlayerRelease
    /**
     * Calls valueForService with the same source and service as enableHevc, so the lookup runs
     * twice during construction.
     */
    public val enableHevcWithService: Boolean = internalAbFlags.enableHevcWithService.valueForService(service)
    public val ignoreMaxHeightWithService: Boolean =
        internalAbFlags.ignoreMaxHeightWithService.valueForService(service)
    public val ignoreMinHeightWithService: Boolean =
        internalAbFlags.ignoreMinHeightWithService.valueForService(service)
    public val enableSurfaceCappingInListSDK: Boolean =
        internalAbFlags.enableSurfaceCappingInListSDK.valueForService(service)
    public val enableSelectMonoBitrateInListSDK: Boolean =
        internalAbFlags.enableSelectMonoBitrateInListSDK.valueForService(service)
    /**
     * The per-service value is converted with toInt before it is stored, so the property is always
     * an Int whatever numeric type valueForService returns for this flag; preloadCountInListSDK is
     * converted the same way.
     */
    public val degradationStepsMonoBitrateInListSDK: Int =
        internalAbFlags.degradationStepsMonoBitrateInListSDK.valueForService(service).toInt()
    public val preloadCountInListSDK: Int =
        internalAbFlags.preloadCountInListSDK.valueForService(service).toInt()
    public val enableSchedulePreloadOnUpdateInListSDK: Boolean =
        internalAbFlags.enableSchedulePreloadOnUpdateInListSDK.valueForService(service)
    /**
     * The public name ends in InListSDK but the source property does not, so searching for one
     * name will not find the other.
     */
    public val omitAudioPreloadAndDownloadIfMutedInListSDK: Boolean =
        internalAbFlags.omitAudioPreloadAndDownloadIfMuted.valueForService(service)
    public val enableNotDetachingEngineFromPlayingPlayerInListSDK: Boolean =
        internalAbFlags.enableNotDetachingEngineFromPlayingPlayerInListSDK.valueForService(service)
    public val enableMultiplatformBufferGoalManagerListSDK: Boolean =
        internalAbFlags.enableMultiplatformBufferGoalManagerListSDK.valueForService(service)
    public val disableRetryOnConnectionFailureInListSDK: Boolean =
        internalAbFlags.disableRetryOnConnectionFailureInListSDK
    public val useNewAsyncLogLogicInEventTracker: Boolean =
        internalAbFlags.useNewAsyncLogLogicInEventTracker
    public val useLastBandwidthEstimateInListSDK: Boolean =
        internalAbFlags.useLastBandwidthEstimateInListSDK
    public val addFallbackToAVCInListSDK: Boolean = internalAbFlags.addFallbackToAVCInListSDK
    public val useMultiplatformLoadControl: Boolean = internalAbFlags.useMultiplatformLoadControl

    /**
     * Must compare the same properties that hashCode combines; when a property is added, put it in
     * equals, hashCode and toString together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null javaClass, so this line also returns false for null. Because
        // of this, the cast below never throws.
        if (javaClass != other?.javaClass) return false

        // After the class check this cast cannot fail, and it smart-casts other so its properties
        // can be read directly in the comparisons that follow.
        other as AbFlags

        // Compares the resolved values, not the service name, so two services that resolve to
        // identical values are equal.
        if (addAAExperimentMarkerToLogs != other.addAAExperimentMarkerToLogs) return false
        // enableHevc and enableHevcWithService are both compared, even though each instance holds
        // the same value in both.
        if (enableHevc != other.enableHevc) return false
        if (enableOptimizedPlayerRelease != other.enableOptimizedPlayerRelease) return false
        if (enableHevcWithService != other.enableHevcWithService) return false
        if (ignoreMaxHeightWithService != other.ignoreMaxHeightWithService) return false
        if (ignoreMinHeightWithService != other.ignoreMinHeightWithService) return false
        if (enableSurfaceCappingInListSDK != other.enableSurfaceCappingInListSDK) return false
        if (enableSelectMonoBitrateInListSDK != other.enableSelectMonoBitrateInListSDK) return false
        if (degradationStepsMonoBitrateInListSDK != other.degradationStepsMonoBitrateInListSDK) return false
        if (preloadCountInListSDK != other.preloadCountInListSDK) return false
        if (enableSchedulePreloadOnUpdateInListSDK != other.enableSchedulePreloadOnUpdateInListSDK) return false
        if (omitAudioPreloadAndDownloadIfMutedInListSDK != other.omitAudioPreloadAndDownloadIfMutedInListSDK) return false
        if (enableNotDetachingEngineFromPlayingPlayerInListSDK != other.enableNotDetachingEngineFromPlayingPlayerInListSDK) return false
        if (enableMultiplatformBufferGoalManagerListSDK != other.enableMultiplatformBufferGoalManagerListSDK) return false
        if (disableRetryOnConnectionFailureInListSDK != other.disableRetryOnConnectionFailureInListSDK) return false
        if (useNewAsyncLogLogicInEventTracker != other.useNewAsyncLogLogicInEventTracker) return false
        if (useLastBandwidthEstimateInListSDK != other.useLastBandwidthEstimateInListSDK) return false
        if (addFallbackToAVCInListSDK != other.addFallbackToAVCInListSDK) return false
        if (useMultiplatformLoadControl != other.useMultiplatformLoadControl) return false

        return true
    }

    /**
     * Folds each property into an accumulator as result = 31 * result + value, in the same order
     * as equals. For example, with addAAExperimentMarkerToLogs true and enableHevc false on the
     * JVM, Boolean hashes are 1231 and 1237, so after two steps result = 31 * 1231 + 1237 = 39398.
     */
    override fun hashCode(): Int {
        var result = addAAExperimentMarkerToLogs.hashCode()
        // Int arithmetic here wraps on overflow without an error, so after many steps the result
        // can be negative; that is still a valid hash code.
        result = 31 * result + enableHevc.hashCode()
        result = 31 * result + enableOptimizedPlayerRelease.hashCode()
        result = 31 * result + enableHevcWithService.hashCode()
        result = 31 * result + ignoreMaxHeightWithService.hashCode()
        result = 31 * result + ignoreMinHeightWithService.hashCode()
        result = 31 * result + enableSurfaceCappingInListSDK.hashCode()
        result = 31 * result + enableSelectMonoBitrateInListSDK.hashCode()
        // Int properties feed the hash directly, because an Int's own hashCode is its value.
        result = 31 * result + degradationStepsMonoBitrateInListSDK
        // A preload count of 0 adds nothing at this step, so only the multiplication by 31 changes
        // result.
        result = 31 * result + preloadCountInListSDK
        result = 31 * result + enableSchedulePreloadOnUpdateInListSDK.hashCode()
        result = 31 * result + omitAudioPreloadAndDownloadIfMutedInListSDK.hashCode()
        result = 31 * result + enableNotDetachingEngineFromPlayingPlayerInListSDK.hashCode()
        result = 31 * result + enableMultiplatformBufferGoalManagerListSDK.hashCode()
        result = 31 * result + disableRetryOnConnectionFailureInListSDK.hashCode()
        result = 31 * result + useNewAsyncLogLogicInEventTracker.hashCode()
        result = 31 * result + useLastBandwidthEstimateInListSDK.hashCode()
        result = 31 * result + addFallbackToAVCInListSDK.hashCode()
        result = 31 * result + useMultiplatformLoadControl.hashCode()
        // Equal instances always produce the same value here, because every property compared in
        // equals is folded in. Reordering these lines changes the hash but not equality.
        return result
    }

    /**
     * Prints only the resolved values in declaration order and never the service name, so two
     * services that resolve identically produce the same string.
     */
    override fun toString(): String {
        return "AbFlags(" +
               "addAAExperimentMarkerToLogs=$addAAExperimentMarkerToLogs, " +
               "enableHevc=$enableHevc, " +
               "enableOptimizedPlayerRelease=$enableOptimizedPlayerRelease, " +
               "enableHevcWithService=$enableHevcWithService, " +
               "ignoreMaxHeightWithService=$ignoreMaxHeightWithService, " +
               "ignoreMinHeightWithService=$ignoreMinHeightWithService, " +
               "enableSurfaceCappingInListSDK=$enableSurfaceCappingInListSDK, " +
               "enableSelectMonoBitrateInListSDK=$enableSelectMonoBitrateInListSDK, " +
               "degradationStepsMonoBitrateInListSDK=$degradationStepsMonoBitrateInListSDK, " +
               "preloadCountInListSDK=$preloadCountInListSDK, " +
               "enableSchedulePreloadOnUpdateInListSDK=$enableSchedulePreloadOnUpdateInListSDK, " +
               "omitAudioPreloadAndDownloadIfMutedInListSDK=$omitAudioPreloadAndDownloadIfMutedInListSDK, " +
               "enableNotDetachingEngineFromPlayingPlayerInListSDK=$enableNotDetachingEngineFromPlayingPlayerInListSDK, " +
               "enableMultiplatformBufferGoalManagerListSDK=$enableMultiplatformBufferGoalManagerListSDK, " +
               "disableRetryOnConnectionFailureInListSDK=$disableRetryOnConnectionFailureInListSDK, " +
               "useNewAsyncLogLogicInEventTracker=$useNewAsyncLogLogicInEventTracker, " +
               "useLastBandwidthEstimateInListSDK=$useLastBandwidthEstimateInListSDK, " +
               "addFallbackToAVCInListSDK=$addFallbackToAVCInListSDK, " +
               "useMultiplatformLoadControl=$useMultiplatformLoadControl" +
               ")"
    }
}
