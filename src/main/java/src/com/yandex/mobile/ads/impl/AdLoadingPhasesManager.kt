/*
 * Measures phase durations with elapsedRealtime. startPhase records a start time per phase type
 * and optional key. completePhase turns a matching start into a PhaseTiming through a parameters
 * provider and then forgets the start. getCompletedPhases returns a copy of the timings. All
 * access to both collections goes through one lock.
 */
package com.yandex.mobile.ads.impl

import android.os.SystemClock

internal class AdLoadingPhasesManager {

    private val lock = Any()

    /**
     * Keys let several runs of one phase type be timed at once, and restarting the same type and
     * key overwrites the earlier start.
     */
    private val phaseStartTimes =
        linkedMapOf<AdLoadingPhaseType, MutableMap<Any?, Long?>>()

    private val completedPhases = arrayListOf<PhaseTiming>()

    private val defaultParametersProvider = DefaultParametersProvider()

    fun startAdLoading() {
        startPhase(phaseType = AdLoadingPhaseType.AD_LOADING)
    }

    fun startPhase(phaseType: AdLoadingPhaseType, key: Any? = null) {
        synchronized(lock) {
            phaseStartTimes.getOrPut(phaseType, ::mutableMapOf)[key] = SystemClock.elapsedRealtime()
        }
    }

    fun finishPhase(phaseType: AdLoadingPhaseType) {
        // This completes only a start made with a null key, such as the one recorded by
        // startAdLoading.
        completePhase(phaseType = phaseType, parametersProvider = defaultParametersProvider)
    }

    fun completePhase(
        phaseType: AdLoadingPhaseType,
        parametersProvider: ParametersProvider,
        key: PhaseKey? = null,
    ) {
        synchronized(lock) {
            val startTime = phaseStartTimes[phaseType]?.get(key)
            // If the phase was never started or was already completed, no timing is added.
            // Otherwise, for example, a start at 1000 ms completed at 1350 ms passes 350 to the
            // provider.
            val duration = if (startTime != null) {
                SystemClock.elapsedRealtime() - startTime
            } else {
                null
            }
            duration?.let {
                completedPhases.add(
                    PhaseTiming(
                        phaseType = phaseType,
                        duration = parametersProvider.getParameters(duration),
                    )
                )
            }
            phaseStartTimes[phaseType]?.remove(key)
        }
    }

    fun getCompletedPhases(): List<PhaseTiming> {
        synchronized(lock) {
            return completedPhases.toList()
        }
    }

    fun reset() {
        synchronized(lock) {
            phaseStartTimes.clear()
            completedPhases.clear()
        }
    }
}
