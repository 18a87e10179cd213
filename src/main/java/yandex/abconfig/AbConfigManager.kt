/*
 * Switches an AB config interactor between available and unavailable according to whether any
 * registered player interactor reports a true state, and resolves configs per vsid. A local
 * interactor built from stored params is used first; when the deferred flow emits the default
 * interactor, it replaces `config` and the availability is applied again. Each resolved config is
 * pushed into a state flow whose collector notifies listeners. Player interactors join on creation
 * and leave, with a final refresh, once they report release; one shared instance is created, only
 * in the main process.
 */
package yandex.abconfig

import android.content.Context
import app.abconfig.AbConfig
import interactor.AbConfigInteractor
import interactor.DefaultAbConfigInteractor
import interactor.LocalAbConfigInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import player.YandexPlayer
import provider.StoredConfigProvider
import storage.AbParamsStorage
import utils.AbTracker
import utils.createDefault
import utils.isMainProcess
import java.util.concurrent.CopyOnWriteArraySet

class AbConfigManager private constructor(
    private val service: String,
    var config: AbConfigInteractor,
    deferredConfig: Flow<AbConfigInteractor>
) {
    private val scope = CoroutineScope(Dispatchers.Default)

    private val interactors = CopyOnWriteArraySet<PlayerInteractor>()

    /**
     * List of [Listener]s
     */
    val listeners = CopyOnWriteArraySet<Listener>()

    /**
     * New ab-params resolved
     */
    private val configState = MutableStateFlow<AbConfig?>(null)

    /**
     * Both collectors start here, so `config` can be swapped on a background thread while callers
     * read it.
     */
    init {
        initDeferredInteractorInitialization(deferredConfig)
        initListenersNotifications()
    }

    private fun initDeferredInteractorInitialization(deferredConfig: Flow<AbConfigInteractor>) {
        scope.launch {
            // With collectLatest, a newer interactor arriving mid-refresh cancels the work still
            // running for the previous one.
            deferredConfig.filterNotNull().collectLatest { newConfig ->
                config = newConfig
                refreshConfig()
            }
        }
    }

    private fun initListenersNotifications() {
        scope.launch {
            // StateFlow skips values equal to the current one, so listeners fire only when a
            // resolved config differs; the initial null is ignored.
            configState.collect { newConfig ->
                newConfig ?: return@collect
                listeners.forEach { it.onChanged() }
            }
        }
    }

    private fun refreshConfig() {
        // Availability is true when at least one interactor's state is true, e.g. two players with
        // states false and true give onAvailable.
        val hitInteractor = interactors.firstOrNull { it.state.value }

        if (hitInteractor != null) {
            config.onAvailable()
        } else {
            config.onUnavailable()
        }
    }

    fun onPlayerCreated(player: YandexPlayer<*>, playerInteractor: PlayerInteractor) {
        interactors.add(playerInteractor)
        player.addObserver(playerInteractor)

        val stateJob = scope.launch {
            // Collecting a StateFlow delivers its current value first, so the config is refreshed
            // as soon as the player is added.
            playerInteractor.state.collectLatest { refreshConfig() }
        }

        // Once the player is released, its interactor no longer takes part in the state
        scope.launch {
            // On release the interactor is detached and its state job stopped before refreshing,
            // so the refresh no longer counts it; the coroutine then cancels itself to stop
            // collecting.
            playerInteractor.released.collectLatest { isReleased ->
                if (isReleased) {
                    player.removeObserver(playerInteractor)
                    interactors.remove(playerInteractor)
                    stateJob.cancel()
                    refreshConfig()
                    this@launch.cancel()
                }
            }
        }
    }

    fun resolveConfig(vsid: String): AbConfig {
        // Any exception from the lookup or from building AbConfig falls back to AbConfig.DEFAULT.
        val newConfig = runCatching {
            AbConfig(service, config[vsid])
        }.getOrNull() ?: AbConfig.DEFAULT

        // Listeners are notified later on the background scope, not before this method returns.
        configState.update { newConfig }

        return newConfig
    }

    /** Told when a newly resolved AB config differs from the previous one. */
    fun interface Listener {
        fun onChanged()
    }

    companion object {
        @Volatile
        var instance: AbConfigManager? = null
            private set

        /**
         * Init [AbConfigManager] singleton object
         */
        fun initialize(context: Context, okHttpClient: OkHttpClient) {
            // Double-checked locking on the volatile instance keeps creation to one thread.
            if (instance != null) return
            synchronized(this) {
                if (instance != null) return
                // Outside the main process no instance is made, so instance stays null and later
                // calls check again.
                if (isMainProcess(context)) {
                    val appContext = context.applicationContext
                    createInstance(appContext) { okHttpClient }
                }
            }
        }

        private fun createInstance(context: Context, clientProvider: () -> OkHttpClient) {
            if (instance != null) return
            synchronized(this) {
                if (instance != null) return
                val json = Json.createDefault()
                // Storage must be configured before getParams reads the stored params below.
                AbParamsStorage.setConfig(context, json)
                val tracker = AbTracker(null)

                instance = AbConfigManager(
                    context.packageName,
                    LocalAbConfigInteractor(StoredConfigProvider(AbParamsStorage.getParams()), tracker),
                    flow {
                        // The flow is cold and emits this single interactor when the init
                        // collector starts.
                        emit(DefaultAbConfigInteractor {
                            this.context = context
                            this.okHttpClientProvider = clientProvider
                            this.json = json
                            this.tracker = tracker
                        })
                    }
                )
            }
        }
    }
}
