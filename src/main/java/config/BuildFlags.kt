package config

import logging.Logger

/** Build-time switches of the app; this build is a release build. */
object BuildFlags {
    const val isDebug: Boolean = false

    val loggingEnabled: Boolean
        get() = Logger.isEnabled()
}
