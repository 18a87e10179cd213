package interactor

import app.abconfig.internal.InternalAbConfig
import provider.StoredConfigProvider
import utils.AbTracker

/** Serves the AB config stored on the device; it has nothing to refresh. */
internal class LocalAbConfigInteractor(
    private val provider: StoredConfigProvider,
    private val tracker: AbTracker,
) : AbConfigInteractor() {

    override fun get(vsid: String): InternalAbConfig = provider.config()

    override fun onAvailable() = Unit

    override fun onUnavailable() = Unit
}
