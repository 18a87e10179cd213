/*
 * Body launched by init that builds and publishes the first State. It reads the applied experiment
 * buckets and writes them back, then waits for the config load signal if one is configured. Next
 * it parses the stored flags and the debug overrides. The published flagsValues are the base
 * values merged with the debug values.
 */
package app.features

import experiments.LocalExperiment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

import utils.jsonToMap
import utils.mergeMaps
import utils.readJson
import utils.writeJson

class InitCoroutine(private val provider: FeaturesProvider) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val localExperimentManager = provider.localExperimentManager
        val appliedExperiments = ArrayList<LocalExperiment>()
        val experimentPrefs = localExperimentManager.storage.prefs
        val localExperimentBuckets =
            (readJson(experimentPrefs, "applied_experiment_buckets")?.let { jsonToMap(it) } ?: emptyMap()).toMutableMap()
        writeJson(experimentPrefs, "applied_experiment_buckets", localExperimentBuckets, false)
        val experimentFlags = appliedExperiments.associate { it.flagName to it.flagValue }
        val experimentTestIds = appliedExperiments.map { it.testId }.toSet()

        // A suspension point: if waitInitialization cancels the job here, the await throws and no
        // state is published.
        provider.configReadWaitCondition.value?.deferred?.await()

        val featuresPrefs = provider.featuresStorage.prefs
        val storedFlags = provider.parseFlags(
            readJson(featuresPrefs, "feature_flags")?.let { jsonToMap(it) } ?: emptyMap<String, Any?>()
        )
        // If any stored flag fails to parse, all stored flags are dropped and an empty map is used
        // instead.
        val featureFlags = storedFlags.getOrNull() ?: emptyMap()
        // stored test ids are only trusted when the stored flags could be parsed
        val updatedTestIds: Set<String> = if (storedFlags.isSuccess) {
            featuresPrefs.getStringSet("test_ids", null) ?: emptySet()
        } else {
            emptySet()
        }
        val baseFlagsValues = mergeMaps(experimentFlags, featureFlags)
        // If one debug value fails to parse, every debug override is dropped.
        val debugFlags = provider.parseFlags(provider.featuresDebugStorage.getFlagValues()).getOrNull() ?: emptyMap()

        // Skips publishing once the job has been cancelled by the timeout path, which may already
        // have published an empty state.
        if (scope.isActive) {
            val state = FeaturesProvider.State(
                experimentTestIds + updatedTestIds, baseFlagsValues, mergeMaps(baseFlagsValues, debugFlags)
            )
            val stateRef = provider.stateRef
            // keeps a state that was already published
            while (!stateRef.compareAndSet(null, state) && stateRef.get() == null) {
            }
        }
    }
}
