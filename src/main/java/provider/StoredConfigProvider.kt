package provider

import app.player.config.ConfigHolder
import app.abconfig.internal.InternalAbConfig

/** The AB config that [holder] keeps, without its fetch metadata. */
internal class StoredConfigProvider(private val holder: ConfigHolder) {
    fun config(): InternalAbConfig = holder.config.internalAbConfig
}
