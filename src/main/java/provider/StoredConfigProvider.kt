package provider

import app.player.config.ConfigHolder
import app.torlator.InternalPelriMex

/** The AB config that [holder] keeps, without its fetch metadata. */
internal class StoredConfigProvider(private val holder: ConfigHolder) {
    fun config(): InternalPelriMex = holder.config.internalPelriMex
}
