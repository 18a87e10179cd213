package app.backend

import app.config.RhythmConfig

/**
 * The backend's base URL, as the stored config sets it (the config load may point it elsewhere for
 * the next start).
 */
class BackendUrlProvider(private val rhythmConfig: RhythmConfig) {
    val baseUrl: String
        get() = rhythmConfig.config.baseUrl
}
