/*
 * Acts as a zero-argument callback whose kind, fixed at construction, picks one of several
 * unrelated jobs, each casting target and extra to its own types. Kind 2 builds a DeviceInfo with
 * emulator detection and Build fallbacks. Kind 0 passes each listed entry to b, kind 1 forwards
 * extra to a ValueObserver, kind 3 builds a LazyItemWrapper for the visible range, and kind 4
 * pushes scroll changes to a delegate. Any other kind builds a File under the app's files
 * directory. Outside kind 2, a target or extra of the wrong type makes invoke throw
 * ClassCastException.
 */
package app.util2

import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.util.Log
import androidx.compose.foundation.lazy.layout.g0_2
import androidx.fragment.app.Fragment
import app.device.DeviceInfo
import app.device.DeviceInfoConstants
import app.device.DeviceInfoProvider
import app.lazylist.IntervalState
import app.lazylist.LazyItemWrapper
import app.lazylist.LazyListHost
import app.observers.ValueObserver
import app.state.PostProductInfoInsertAdapter
import app.views.LayoutInfo
import app.views.ScrollAnchorState
import java.io.File
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda
import ru.yandex.video.player.impl.tracking.device.DeviceType

class EventDataFactory(
    val target: Any?,
    val kind: Int,
    val extra: Any?,
) : Lambda<Any?>(0), () -> Any?
{
    /**
     * The secondary constructor always selects kind 0, storing state as target and the fragment as
     * extra.
     */
    constructor(
        fragment: Fragment,
        entry: androidx.navigation.b_2,
        state: androidx.navigation.c_2.a_2,
    ) : this(state, 0, fragment)

    override fun invoke(): Any?
    {
        return when (kind)
        {
            2 ->
            {
                // Any exception while reading the cached info, including a failed cast of target,
                // falls back to a DeviceInfo of type OTHER built with a null second argument.
                val base_info = try
                {
                    (target as DeviceInfoProvider.Cache).info
                } catch (e: Exception)
                {
                    DeviceInfo(DeviceType.OTHER, null)
                }
                // emulators are recognized by well-known values of the build properties
                val is_emulator = (Build.BRAND.startsWith("generic", ignoreCase = false) && Build.DEVICE.startsWith("generic", ignoreCase = false)) ||
                    Build.FINGERPRINT.startsWith("generic", ignoreCase = false) ||
                    Build.FINGERPRINT.startsWith("unknown", ignoreCase = false) ||
                    Build.HARDWARE.contains("goldfish", ignoreCase = false) ||
                    Build.HARDWARE.contains("ranchu", ignoreCase = false) ||
                    Build.MODEL.contains("google_sdk", ignoreCase = false) ||
                    Build.MODEL.contains("Emulator", ignoreCase = false) ||
                    Build.MODEL.contains("Android SDK built for x86", ignoreCase = false) ||
                    Build.MANUFACTURER.contains("Genymotion", ignoreCase = false) ||
                    Build.PRODUCT.contains("sdk_google", ignoreCase = false) ||
                    Build.PRODUCT.contains("google_sdk", ignoreCase = false) ||
                    Build.PRODUCT.contains("sdk", ignoreCase = false) ||
                    Build.PRODUCT.contains("sdk_x86", ignoreCase = false) ||
                    Build.PRODUCT.contains("sdk_gphone64_arm64", ignoreCase = false) ||
                    Build.PRODUCT.contains("vbox86p", ignoreCase = false) ||
                    Build.PRODUCT.contains("emulator", ignoreCase = false) ||
                    Build.PRODUCT.contains("simulator", ignoreCase = false)
                // A match on any emulator marker overrides whatever type the cached info carried.
                // Otherwise the cached type is kept.
                val device_type = when (is_emulator)
                {
                    true -> DeviceType.EMULATOR
                    false -> base_info.type
                }
                // Each field prefers the cached value, then the matching Build property, and turns
                // the literal "unknown" into null. For example, a null cached manufacturer with
                // Build.MANUFACTURER equal to "unknown" yields null, while "X1" is kept.
                val manufacturer = (base_info.manufacturer ?: Build.MANUFACTURER)?.takeIf { it != "unknown" }
                val model = (base_info.model ?: Build.MODEL)?.takeIf { it != "unknown" }
                val os_version = (base_info.osVersion ?: Build.VERSION.RELEASE)?.takeIf { it != "unknown" }
                // Build.SOC_MODEL is read only from API 31. On older devices a missing cached
                // value therefore leaves soc_model null.
                val soc_model = (base_info.socModel ?: run {
                    when {
                        Build.VERSION.SDK_INT >= 31 -> Build.SOC_MODEL
                        else -> null
                    }
                })?.takeIf { it != "unknown" }
                // Vendor shares manufacturer's Build fallback, so without cached values both hold
                // the same string.
                val vendor = (base_info.vendor ?: Build.MANUFACTURER)?.takeIf { it != "unknown" }
                // DRM support is always queried live from MediaDrm, never taken from the cached
                // info.
                val drm_supported = MediaDrm.isCryptoSchemeSupported(DeviceInfoConstants.CRYPTO_SCHEME_UUID)
                DeviceInfo(device_type, base_info.deviceId, base_info.deviceName, base_info.attributes, manufacturer, model, os_version, soc_model, vendor, drm_supported)
            }
            0 ->
            {
                val android_bridging_util = target as androidx.navigation.c_2.a_2
                // Each entry in f.b.value is passed to b in list order. An empty list does nothing
                // and still returns Unit.
                for (postponedEntry in android_bridging_util.f.b.value as Iterable<androidx.navigation.b_2>)
                {
                    // The check uses the FragmentManager tag at level 2 (Log.VERBOSE), while the
                    // message itself is written under the FragmentNavigator tag.
                    if (Log.isLoggable("FragmentManager", 2))
                    {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + postponedEntry + " due to fragment " + (extra as Fragment?) +
                                " viewmodel being cleared"
                        )
                    }
                    android_bridging_util.b(postponedEntry)
                }
                Unit
            }
            // Forwards extra unchanged to the observer held in target.
            1 ->
            {
                (target as ValueObserver).onChanged(extra)
                Unit
            }
            3 ->
            {
                // The adapter's value must be an IntervalState and the host's visible range an
                // IntRange. Both feed g0_2 and the wrapper, and the wrapper is the returned value.
                val intervals = (target as PostProductInfoInsertAdapter).value as IntervalState
                val host = extra as LazyListHost
                val range = host.listState.visibleRange.value as IntRange
                LazyItemWrapper(host, intervals, g0_2(range, intervals))
            }
            4 ->
            {
                val anchor_state = target as ScrollAnchorState
                val anchor1 = anchor_state.horizontalRange
                val anchor2 = anchor_state.verticalRange
                val last_x = anchor_state.lastX
                val last_y = anchor_state.lastY
                // A delta is the provider's current value minus the value saved on the previous
                // call, or 0 when the anchor or the saved value is missing. For example, lastX 10
                // and a provider giving 14 make delta_x 4.
                val delta_x = if (anchor1 != null && last_x != null)
                    ((anchor1.valueProvider as Function0<*>).invoke() as Number).toFloat() - last_x else 0.0f
                val delta_y = if (anchor2 != null && last_y != null)
                    ((anchor2.valueProvider as Function0<*>).invoke() as Number).toFloat() - last_y else 0.0f
                // Only a change on either axis reaches the delegate. The current values are saved
                // below in every case.
                if (delta_x != 0.0f || delta_y != 0.0f)
                {
                    val node_id = anchor_state.nodeId
                    val delegate = extra as androidx.compose.ui.platform.d_2
                    val virtual_id = delegate.E(node_id)
                    // Bounds are refreshed for the node found under delegate.n, and only while
                    // delegate.o is non-null.
                    val focused = delegate.t().c(delegate.n) as LayoutInfo?
                    if (focused != null)
                    {
                        try
                        {
                            val accessibility_node_provider = delegate.o
                            if (accessibility_node_provider != null)
                            {
                                val rect = delegate.k(focused)
                                accessibility_node_provider.nodeInfo.setBoundsInScreen(rect)
                            }
                        } catch (e: IllegalStateException)
                        {
                            // the bounds are left unchanged
                        }
                    }
                    // Invalidation runs on every change, even when no node was found under
                    // delegate.n.
                    delegate.d.invalidate()
                    // The anchors are handed to q.i and r.i, keyed by virtual_id, only when the
                    // scrolled node and its renderer both exist. A then receives that renderer.
                    val scrolled = delegate.t().c(virtual_id) as LayoutInfo?
                    if (scrolled != null)
                    {
                        val node = scrolled.node
                        if (node != null)
                        {
                            val renderer = node.renderer
                            if (renderer != null)
                            {
                                if (anchor1 != null)
                                {
                                    delegate.q.i(virtual_id, anchor1)
                                }
                                if (anchor2 != null)
                                {
                                    delegate.r.i(virtual_id, anchor2)
                                }
                                delegate.A(renderer)
                            }
                        }
                    }
                }
                // Values are saved after the delta work so the next call measures from here. A
                // null anchor leaves its saved value untouched.
                if (anchor1 != null)
                {
                    anchor_state.lastX = (anchor1.valueProvider as Function0<*>).invoke() as Float?
                }
                if (anchor2 != null)
                {
                    anchor_state.lastY = (anchor2.valueProvider as Function0<*>).invoke() as Float?
                }
                Unit
            }
            else ->
            {
                // Any kind other than 0 to 4 reads target as a Context. The name and directory
                // prefix come from Intrinsics.g, and the File is returned without being created on
                // disk.
                val context = target as Context
                val file_name = Intrinsics.g(".preferences_pb", "yandex-datastore")
                val files_dir = context.applicationContext.filesDir
                File(files_dir, Intrinsics.g(file_name, "datastore/"))
            }
        }
    }
}
