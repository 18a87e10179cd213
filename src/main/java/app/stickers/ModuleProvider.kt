/*
 * Supplies one of four objects on each get(), chosen by the kind given at construction, from the
 * owner and provider passed in. Kind 0 builds the StickersFragment from the attach policy, the
 * shared Moshi instance and a fresh adapter. Kinds 1 and 2 build preference-backed experiment
 * storage or pass a repository through. Any other kind reads the cache-file flag from two bundle
 * holders.
 */
package app.stickers

import android.content.Context
import android.os.Bundle
import app.attach.editor.AttachPolicy
import checks.NullChecks
import holders.ValueHolder
import app.json.MoshiFactory
import com.squareup.moshi.Moshi
import com.yandex.passport.internal.di.module.EmptyModule
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.ui.sloth.SlothStringRepository
import com.yandex.passport.internal.ui.sloth.menu.UserMenuDependencies
import javax.inject.Provider

class ModuleProvider : Provider<Any> {
    private val kind: Int
    private val owner: Any
    private val provider: Provider<*>

    constructor(owner: Any, provider: Provider<*>, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.provider = provider
    }

    /**
     * Stores the same fields as the first constructor, so only the argument order differs.
     */
    constructor(provider: Provider<*>, owner: Provider<*>, kind: Int) {
        this.kind = kind
        this.provider = provider
        this.owner = owner
    }

    override fun get(): Any? {
        when (kind) {
            0 -> {
                val attachmentsHostSpec = provider.get() as AttachPolicy
                val moshi = MoshiFactory.InstanceHolder.INSTANCE.get() as Moshi
                // The owner must be a StickerProviderFactory built for adapters, so each fragment
                // gets a newly created adapter.
                val adapter = (owner as StickerProviderFactory).get() as StickersAdapter
                return StickersFragment(attachmentsHostSpec, moshi, adapter)
            }
            1 -> {
                val context = provider.get() as Context
                // The owner is only type-checked here, and a mismatch throws before any storage is
                // created.
                owner as EmptyModule
                // MODE_PRIVATE keeps the preference file readable by this app only.
                val sharedPreferences = context.getSharedPreferences("experiments_current_session", Context.MODE_PRIVATE)
                return ExperimentsStorage(sharedPreferences)
            }
            2 -> {
                val s: SlothStringRepository = provider.get() as SlothStringRepository
                owner as UserMenuDependencies
                NullChecks.checkNotNull(s)
                return s
            }
            else -> {
                val args = (provider as ValueHolder<*>).value as Bundle
                // The saved state may be null, while args must be a non-null Bundle.
                val savedState = (owner as ValueHolder<*>).value as Bundle?
                return savedState?.getBoolean("store_in_cache_file") ?: args.getBoolean("store_in_cache_file")
            }
        }
    }
}
