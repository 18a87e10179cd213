/*
 * Produces a value on demand for callers holding a Function0, with kind picking one of eleven
 * branches and target cast to the type that branch needs. Kinds 0, 3, 4 and 5 exist for their side
 * effect and return Unit. The others return a view model factory, an encoded string, a cache, a
 * content switcher or a directory. A target of the wrong type fails the cast at call time, and any
 * kind above 9 falls to the Context branch.
 */
package app.business.ui

import android.content.Context
import android.util.Base64
import com.yandex.rhythm.business.post.create.CreatePostIntent
import com.yandex.rhythm.onboarding.welcome.presentation.WelcomeOnboardingFragment
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView
import com.yandex.rhythm.subscriptions.mvi.SubscriptionsListFragment
import device.DeviceHeaderProvider
import diskcache.FileDiskCache
import diskcache.ImageDiskCache
import files.CacheDirs
import imageloading.ImageLoaderConfig
import images.ImageLoaderModule
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import onboarding.OnboardingScreen
import onboardingui.ContentSwitcher
import paths.FilePath
import posting.CreatePostCallbacks
import state.ObservableState
import utils.SharedDiskCache

// Value supplier; [kind] selects what is produced from [target].
class LazyValueProvider(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : Function0<Any?> {
    /**
     * Each call recomputes its branch; only kind 9 keeps a result between calls, in the shared
     * cache holder.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val c = SelfPageUiEvent.PullToRefresh
            (target as BusinessScreenView).dispatch(c)
            Unit
        }

        1 -> (target as SubscriptionsListFragment).viewModelFactory

        // Base64 of the client description with the device model.
        2 -> Base64.encodeToString(
            """
                {"version":"2.22.01315","deviceType":"touch","mobilePlatform":"android","deviceModel":"${(target as DeviceHeaderProvider).deviceInfo.deviceModel()}"}
            """.trimIndent().toByteArray(),
            2,
        )

        3 -> {
            (target as Function1<String, Any?>).invoke("DebugPanelScreen")
            Unit
        }

        4 -> {
            val state = target as ObservableState
            // A value that is not a Boolean fails the cast before anything is written.
            state.setValue(!(state.getValue() as Boolean))
            Unit
        }

        5 -> {
            (target as CreatePostCallbacks).intents.accept(CreatePostIntent.CloseRequested)
            Unit
        }

        6 -> (target as WelcomeOnboardingFragment).viewModelFactory

        7 -> {
            val builder = ImageDiskCache.Builder()
            val cacheDir = (target as ImageLoaderModule).context.cacheDir
            val file = CacheDirs.imageCacheDir(cacheDir)
            builder.directory = FilePath.Factory.fromFile(file)
            // Unlike kind 9, this builder sets maxSizePercent to 0.25, does not call mkdirs on the
            // cache directory, and builds a new cache on every call.
            builder.maxSizePercent = 0.25
            builder.build()
        }

        8 -> {
            val f = target as OnboardingScreen
            val content = f.binding.onboardingContent
            ContentSwitcher(content, CallbackRouter(3, f))
        }

        // Lazily creates the shared disk cache once.
        9 -> {
            val f = target as ImageLoaderConfig.Builder
            val lock = SharedDiskCache.INSTANCE
            val context = f.applicationContext
            var cache: FileDiskCache?
            synchronized(lock) {
                cache = SharedDiskCache.instance
                if (cache == null) {
                    val builder = ImageDiskCache.Builder()
                    // A missing cache directory throws rather than building a cache without a
                    // location.
                    val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                    cacheDir.mkdirs()
                    val file = CacheDirs.imageCacheDir(cacheDir)
                    builder.directory = FilePath.Factory.fromFile(file)
                    cache = builder.build()
                    SharedDiskCache.instance = cache
                }
            }
            cache
        }

        else -> {
            val cacheDir = (target as Context).cacheDir ?: throw IllegalStateException("cacheDir == null")
            cacheDir.mkdirs()
            cacheDir
        }
    }
}
