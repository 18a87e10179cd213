package app.session

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import app.config.RhythmConfig
import javax.inject.Provider

/**
 * Session of the main screen: records when the activity last stopped, so a start after the session
 * timeout ([RhythmConfig.Config.resetSessionTimeout], seconds) can reset navigation.
 */
class SessionController(
    val sessionTracker: SessionTracker,
    private val navController: Provider<NavController>,
) : DefaultLifecycleObserver {

    val navigator: NavController
        get() = navController.get()

    override fun onStop(owner: LifecycleOwner) {
        sessionTracker.lastStopTimeMs = System.currentTimeMillis()
    }

    class SessionTracker(val settings: RhythmConfig) {
        /** Wall time of the last activity stop; null until the first stop of this process. */
        @Volatile
        var lastStopTimeMs: Long? = null
    }
}
