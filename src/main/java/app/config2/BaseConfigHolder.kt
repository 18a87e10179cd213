/*
 * Wraps a config provider and exposes it unchanged as the read-only baseConfig property.
 */
package app.config2

import app.config.RhythmConfig as BaseConfigProvider

class BaseConfigHolder(baseConfigProvider: BaseConfigProvider) {
    val baseConfig: BaseConfigProvider = baseConfigProvider
}
