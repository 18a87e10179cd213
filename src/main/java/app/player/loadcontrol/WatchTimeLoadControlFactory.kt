/*
 * Chooses between two kinds of load control according to the settings. When
 * `useDefaultLoadControl` is set, the whole job goes to `DefaultLoadControlFactory` with the same
 * config. Otherwise it builds a `WatchTimeDependsBufferLoadControl` from a fixed list of edges and
 * a `CompositeObserver` of buffer providers. That observer takes the place of
 * `BufferGoalController` in `LoadControlConfig`.
 */
package app.player.loadcontrol

import android.app.Application
import loadbuffer.BufferSettings
import net.playerutils.LoadControlConfig
import loadsettings.LoadControlSettings
import player.observers.CompositeObserver
import player.observers.ConstantBufferProvider
import player.observers.PlayerAwareProvider
import player.observers.SkipsBufferProvider
import ru.yandex.video.player.impl.load_control.WatchTimeDependsBufferLoadControl
import ru.yandex.video.player.impl.load_control.WatchTimeDependsBufferLoadControl.Edge

class WatchTimeLoadControlFactory(
    val context: Application,
    val bufferSettings: BufferSettings?,
    val config: LoadControlSettings,
) : LoadControlFactory {

    override fun createLoadControl(): LoadControl {
        with(config) {
            return if (useDefaultLoadControl) {
                DefaultLoadControlFactory(
                    context,
                    bufferSettings,
                    this
                ).createLoadControl()
            } else {
                // These edges are hard-coded rather than read from config. Both values rise from
                // one edge to the next.
                val edges = listOf(
                    Edge(200L, 7000L),
                    Edge(3000L, 11000L),
                    Edge(10000L, 25000L),
                )
                // These are the same provider keys that the default factory uses. Here the
                // constant provider receives `bufferDurationMs` unconverted, whereas the default
                // factory divides it by 1000.
                val providers: MutableMap<String, PlayerAwareProvider> = linkedMapOf(
                    "BUFFER_PROVIDER_BY_CONSTANT" to ConstantBufferProvider(
                        bufferDurationMs
                    )
                )

                if (useSkips) {
                    providers["BUFFER_PROVIDER_BY_SKIPS"] =
                        SkipsBufferProvider()
                }

                // Providers are handed over in insertion order, with the constant provider first
                // and the skips provider after it when enabled.
                val observer = CompositeObserver(providers.values.toList())
                WatchTimeDependsBufferLoadControl(
                    LoadControlConfig(
                        maxDurationMs,
                        minDurationMs,
                        observer,
                        bufferForPlaybackMs,
                        bufferSettings,
                        bandwidthFraction,
                        backBufferMs,
                        prioritizeTimeOverSizeThresholds,
                    ),
                    edges,
                )
            }
        }
    }
}
