/*
 * Builds a feature-flag state once in the background and publishes it through an atomic reference
 * that all readers check first. The state holds test ids, base flag values, and values with debug
 * overrides. init must run before any reader, because it stores the job that waitInitialization
 * joins. If no state has been published yet, readers wait for that job, either unbounded or for
 * two seconds. After the two-second limit the job is cancelled and an empty State is published, so
 * later calls return at once. parseFlags turns raw stored strings into typed values using each
 * flag's parser.
 */
package app.features

import app.config.ConfigLoadDeferred
import debug.FeaturesDebugStorage
import errors.ErrorReporter
import experiments.LocalExperimentManager
import featureflag.FeatureFlag
import app.di.OptionalValue
import logging.Logger
import analytics.Analytics
import analytics.report
import utils.errorMessageOf

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class FeaturesProvider(
    val featuresStorage: FeaturesStorage,
    val featureFlags: Provider<List<FeatureFlag<*>>>,
    val localExperimentManager: LocalExperimentManager,
    val featuresDebugStorage: FeaturesDebugStorage,
    val errorReporter: ErrorReporter,
    dispatcher: kotlinx.coroutines.CoroutineDispatcher,
    val configReadWaitCondition: OptionalValue<ConfigLoadDeferred>
) {
    val scope = CoroutineScope(dispatcher)

    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    lateinit var initJob: Job

    /**
     * Value type compared field by field; any field may be null, and null counts as equal only to
     * null.
     */
    class State(
        val testIds: Set<String>? = null,
        val baseFlagsValues: Map<String, Any?>? = null,
        val flagsValues: Map<String, Any?>? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (testIds != other.testIds) return false
            if (baseFlagsValues != other.baseFlagsValues) return false
            return flagsValues == other.flagsValues
        }

        /**
         * Null fields hash as 0 and are combined with the usual 31 multiplier, consistent with
         * equals.
         */
        override fun hashCode(): Int {
            var result = testIds?.hashCode() ?: 0
            result = 31 * result + (baseFlagsValues?.hashCode() ?: 0)
            result = 31 * result + (flagsValues?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "State(testIds=$testIds, baseFlagsValues=$baseFlagsValues, flagsValues=$flagsValues)"
        }

    }

    /**
     * Null means nothing has been published; both InitCoroutine and waitInitialization set it only
     * by compareAndSet from null, so the first state to land is kept.
     */
    val stateRef: AtomicReference<State?> = AtomicReference(null)

    /**
     * Starts reading the stored flags and test ids; waitInitialization waits for this job.
     */
    fun init() {
        initJob = scope.launch(block = InitCoroutine(this))
    }

    // Parses the raw flag values; the first value that fails to parse fails the whole result.
    fun parseFlags(flagValues: Map<String, *>): Result<Map<String, Any?>> {
        val result = mutableMapOf<String, Any?>()
        // Every known flag gets an entry in the result; a flag with no raw value maps to null
        // rather than being left out.
        for (flag in featureFlags.get()) {
            val value = flagValues[flag.key] as String?
            val parsed = value?.let { flag.getParser().parse(it) }

            // A null here means the flag had no raw value, so there is nothing to report.
            if (parsed != null) {
                val failure = parsed.exceptionOrNull()
                if (failure != null) {
                    val flagName = flag.key
                    val errorMessage =
                        errorMessageOf(failure) ?: "Failed to parse feature flags on $flagName"

                    val parms = mapOf(
                        "flag_name" to flagName,
                        "flag_value" to value
                    )
                    errorReporter.reporter.report(
                        errorMessage,
                        "feature_flags_parse_error", "config",
                        Analytics.AnalyticsLevel.ERROR,
                        throwable = failure,
                        params = parms
                    )
                    if (Logger.isEnabled()) {
                        Logger.e("FeaturesProvider", "Error parsing feature flags", failure)
                    }

                    return Result.failure(failure)
                }
            }
            // For a flag whose key is absent from flagValues, parsed is null, so the result stores
            // null under that key.
            result[flag.key] = parsed?.getOrNull()
        }
        return Result.success(result)
    }

    /**
     * The published state, or the one initialization gives within its bound.
     */
    suspend fun getState(): State = coroutineScope(FlagStateCoroutine(this))

    suspend fun getTestIdList(awaitInit: Boolean): List<String> {
        return getTestIds(awaitInit).toList()
    }

    /**
     * A state whose testIds is null, such as the fallback State(), yields an empty set.
     */
    suspend fun getTestIds(awaitInit: Boolean): Set<String> {
        return (stateRef.get() ?: waitInitialization(awaitInit)).testIds ?: emptySet()
    }

    /**
     * For example, ids a and b give "a;b", in the set's iteration order.
     */
    suspend fun getTestIdsString(awaitInit: Boolean): String {
        return getTestIds(awaitInit).joinToString(separator = ";")
    }

    /**
     * With awaitInit false the join has no time limit; with true it is bounded to two seconds.
     */
    suspend fun waitInitialization(awaitInit: Boolean): State {
        if (!awaitInit) {
            initJob.join()
        } else {
            // gives the initialization two seconds, then stops it and reports the timeout
            if (withTimeoutOrNull(2000L, WaitInitCoroutine(this)) == null) {
                initJob.cancel(null)
                // Completes the config wait condition, if one is configured, with TIMEOUT so code
                // awaiting it does not stay suspended.
                configReadWaitCondition.value?.deferred?.complete(ConfigLoadDeferred.LoadResult.TIMEOUT)
            }
        }

        // The init job may have published a state before finishing or being cancelled.
        val currentState = stateRef.get()
        if (currentState != null) {
            return currentState
        }

        // no state could be read, fall back to an empty one
        val newState = State()
        // The compareAndSet lets only one caller report the failure; a caller that loses the race
        // returns the state that won.
        return if (stateRef.compareAndSet(null, newState)) {
            errorReporter.reporter.report(
                "Failed to read feature flags storage due timeout",
                "features_storage_read_timeout",
                "config",
                Analytics.AnalyticsLevel.ERROR
            )
            if (Logger.isEnabled()) {
                Logger.e("FeaturesProvider", "Failed feature flags initialization")
            }

            newState
        } else {
            requireNotNull(stateRef.get())
        }
    }

}
