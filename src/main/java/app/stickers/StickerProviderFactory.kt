/*
 * Provides either a new StickersAdapter or the chooser's permission state, depending on which
 * constructor was used. Both branches read their input from the ValueHolder, so that holder must
 * be filled before get() is called.
 */
package app.stickers

import android.app.Application
import checks.NullChecks
import app.chooser.permission.PermissionStateViewModel
import app.chooser2.ActivityModule
import app.chooser2.ChooserViewModel
import app.image4.ImageFetcher
import holders.ValueHolder
import javax.inject.Provider

class StickerProviderFactory : Provider<Any> {
    private val kind: Int
    private val provider: ValueHolder<*>

    /**
     * The single-holder form selects kind 0, the adapter branch.
     */
    constructor(provider: ValueHolder<*>) {
        kind = 0
        this.provider = provider
    }

    /**
     * Selects kind 1. The module argument is not stored.
     */
    constructor(module: ActivityModule, provider: ValueHolder<*>) {
        kind = 1
        this.provider = provider
    }

    override fun get(): Any? {
        when (kind) {
            // Every call builds a separate adapter, so callers that need one shared instance must
            // keep the result.
            0 -> return StickersAdapter(provider.value as ImageFetcher)
            else -> {
                val viewModel = provider.value as ChooserViewModel
                // Created lazily on first request and then reused
                if (viewModel.permissionState == null) {
                    // The instance lives on the view model, so it persists as long as the view
                    // model does.
                    viewModel.permissionState = PermissionStateViewModel(viewModel.getApplication<Application>())
                }
                val permissionState = viewModel.permissionState
                // Re-reads the nullable property and asserts it, so null never reaches the caller.
                NullChecks.checkNotNull(permissionState)
                return permissionState
            }
        }
    }
}
