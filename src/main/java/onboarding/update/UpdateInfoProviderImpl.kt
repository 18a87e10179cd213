/*
 * Persists the latest UpdateInfo as JSON in preferences and exposes it as a Flow backed by a
 * MutableStateFlow. On construction a coroutine on ioDispatcher loads any stored JSON into the
 * state. set records version-code markers, stores the JSON and then publishes the value. Both the
 * initial load and set hold the same mutex, so their preference access and state writes never
 * interleave.
 */
package onboarding.update

import app.core.AppInfoProvider
import com.squareup.moshi.Moshi
import com.yandex.rhythm.onboarding.update.domain.model.UpdateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs
import updatedomain.UpdateInfoProvider

class UpdateInfoProviderImpl(
    val preferences: AppPrefs,
    val applicationInfoProvider: AppInfoProvider,
    val moshi: Moshi,
    val ioDispatcher: kotlinx.coroutines.CoroutineDispatcher,
) : UpdateInfoProvider {

    /**
     * Stays null until the initial load or a set completes, so collectors can first see null even
     * when data is stored.
     */
    val updateInfoState = MutableStateFlow<UpdateInfo?>(null)

    private val stateMutex = Mutex()

    init {
        CoroutineScope(ioDispatcher).launch {
            stateMutex.withLock {
                // A missing key yields null, and a stored JSON null also decodes to null.
                updateInfoState.value = moshi.adapter(UpdateInfo::class.java).let { adapter ->
                    preferences.prefs.getString(UPDATE_INFO, null)?.let { adapter.fromJson(it) }
                }
            }
        }
    }

    override val updateInfo: Flow<UpdateInfo?> = updateInfoState

    override suspend fun set(info: UpdateInfo?) {
        withContext(ioDispatcher) { stateMutex.withLock {
            // For example, with installed version code 120: REQUIRED stores 120 and 0, AVAILABLE
            // stores 0 and 120, and any other status or null stores 0 and 0.
            val oldReleaseCode = applicationInfoProvider.getVersionCode()
            // REQUIRED stores the installed version code under the outdated key; every other
            // status, or a null info, stores zero there.
            val updatesToReleaseStatus = when (info?.status) {
                UpdateInfo.Status.REQUIRED -> oldReleaseCode
                else -> 0
            }
            // AVAILABLE stores that code under the old-version key, so at most one of the two
            // keys is non-zero at a time.
            val noUpdatesReleaseStatus = when (info?.status) {
                UpdateInfo.Status.AVAILABLE -> oldReleaseCode
                else -> 0
            }
            preferences.prefs.edit().putInt(OUTDATED_VERSION, updatesToReleaseStatus).apply()
            preferences.prefs.edit().putInt(OLD_VERSION, noUpdatesReleaseStatus).apply()

            // A null info writes a null string, so the next load reads no JSON and starts with
            // null.
            preferences.prefs.edit().putString(
                UPDATE_INFO,
                info
                    ?.let(moshi.adapter(UpdateInfo::class.java)::toJson)
            ).apply()
            // The flow is updated only after all preference writes have been issued.
            updateInfoState.value = info
        } }
    }

    companion object {
        private const val UPDATE_INFO = "update_info"
        private const val OUTDATED_VERSION = "outdated_version_code"
        private const val OLD_VERSION = "old_version_code"
    }
}
