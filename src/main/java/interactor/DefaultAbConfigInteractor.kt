// Stand-in for the network part of the maker's AB config SDK (its AB service cannot be had): it
// serves the config stored on the device and fetches nothing.
package interactor

import android.content.Context
import app.abconfig.internal.InternalAbConfig
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import provider.StoredConfigProvider
import storage.AbParamsStorage
import utils.AbTracker

internal class DefaultAbConfigInteractor(init: Builder.() -> Unit) : AbConfigInteractor() {

    private val builder = Builder().apply(init)

    override fun get(vsid: String): InternalAbConfig =
        StoredConfigProvider(AbParamsStorage.getParams()).config()

    override fun onAvailable() = Unit

    override fun onUnavailable() = Unit

    /** What the interactor is made with. */
    class Builder {
        lateinit var context: Context
        lateinit var okHttpClientProvider: () -> OkHttpClient
        lateinit var json: Json
        lateinit var tracker: AbTracker
    }
}
