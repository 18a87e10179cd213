/*
 * Gives one class many small interface roles, with the integer kind selecting behaviour only in
 * the value validator and the event invoker. Other overrides are fixed helpers: they name a
 * DataSpec, detect software codecs by name prefix, read the target SDK as a version, build a user
 * agent from library versions and a shared registry, and return a seven-point decreasing curve.
 * The companion holds stateless arithmetic and string helpers plus a reset-then-seek for pooled
 * buffers.
 */
package app.factory

import adapters.TypeAdapterHolder
import analytics.AnalyticsListener
import android.content.Context
import android.content.pm.ApplicationInfo
import app.timeline.TimedValue
import buffers.BufferPool
import cache.Cache
import components.ComponentContainer
import components.ComponentRegistrar2
import components.ParentValue
import decoding.Decoder
import json.parsing.Event2
import player.Player
import player.codec.CodecInfo
import player.codec.MediaSourceFactory
import source.ChunkSource
import supply.Resettable
import ui.webview.Renderer
import upstream.DataSpec
import util.ClickHandler
import validation.ListValidator
import validation.Tracker
import validation.ValueValidator

private const val MAX_OPTIONS: Int = Int.MAX_VALUE

class ComponentFactory(
    val kind: Int
) : ComponentRegistrar2,
    MediaSourceFactory.MediaSourceListener,
    Tracker.TrackerListener,
    TypeAdapterHolder,
    Decoder,
    VersionComponent.ContextVersionProvider,
    ChunkSource.ChunkSourceListener,
    ClickHandler.ProviderListener,
    Cache,
    Resettable,
    ValueValidator,
    ListValidator {

    /**
     * Sets kind 14; the event time is not kept.
     */
    constructor(eventTime: AnalyticsListener.EventTime) : this(14)

    override fun getMaxCount(): Int {
        ChunkSource.flags
        return MAX_OPTIONS
    }

    override fun onEvent(event: Event2) {}

    override fun getDisplayName(dataSpec: DataSpec): String {
        // Prefers the spec's key and falls back to the URI's string form.
        return dataSpec.key ?: dataSpec.uri.toString()
    }

    /**
     * Returns 1 for names like "OMX.google.h264.decoder" and 0 for any other prefix.
     */
    override fun isSoftwareCodec(codec: Any) = if ((codec as CodecInfo)
        .name.startsWith(prefix = "OMX.google")) 1 else 0

    /**
     * A null applicationInfo yields an empty string, not an exception.
     */
    override fun getVersion(context: Context) = (context.applicationInfo as ApplicationInfo?)
        .let { it?.targetSdkVersion?.toString() } ?: ""

    override fun createComponent(container: ComponentContainer): Any {
        val libraryVersions = container.setOf(ParentValue.of(LibraryVersion::class.java))
        // Shared registry, created lazily with double-checked locking
        var registry = VersionRegistry.instance
        if (registry == null) {
            synchronized(VersionRegistry::class.java) {
                registry = VersionRegistry.instance
                if (registry == null) {
                    registry = VersionRegistry()
                    VersionRegistry.instance = registry
                }
            }
        }
        return LibraryUserAgent(libraryVersions, registry)
    }

    override fun createBuilder(): TypeAdapterHolder.TypeAdapterBuilder {
        return TypeAdapterHolder.TypeAdapterBuilder()
    }

    /**
     * The cast depends on kind, so a value of the wrong type throws ClassCastException. Kind 26
     * needs a strictly positive Long, so 0L fails, while kind 19 accepts 1.0. Kinds 24, 25 and any
     * other unlisted kind take the [0, 1] Double rule.
     */
    override fun isValidValue(new: Any): Boolean {
        return when (kind) {
            17 -> new as Long >= 0
            18 -> new as Long >= 0
            19 -> new as Double in 0.0..1.0
            20 -> new as Long >= 0
            21 -> new as Long >= 0
            22 -> new as Long >= 0
            23 -> new as Double in 0.0..1.0
            26 -> new as Long > 0
            27 -> new as Long >= 0
            else -> new as Double in 0.0..1.0
        }
    }

    override fun get(): Any {
        // Builds a fresh list on each call of seven points, falling from 100.0 at 0 to 0.0 at
        // 10000.
        return ArrayList<TimedValue>(7).apply {
            add(element = TimedValue(0, 100.0))
            add(element = TimedValue(500, 95.0))
            add(element = TimedValue(1_000, 85.0))
            add(element = TimedValue(2_000, 70.0))
            add(element = TimedValue(3_500, 50.0))
            add(element = TimedValue(5_000, 25.0))
            add(element = TimedValue(10_000, 0.0))
        }
    }

    fun releaseResource(resource: Any?) {
        val rendererResource = resource as Renderer.RendererResource
        rendererResource.handle.release()
    }

    override fun invoke(listener: Any) {
        when (kind) {
            // Only kind 13 forwards onRenderedFirstFrame; every other kind ignores the listener.
            13 -> { (listener as Player.EventListener).onRenderedFirstFrame() }
            else -> {}
        }
    }

    override fun isValid(list: MutableList<out Any?>): Boolean {
        // Both branches accept only a non-empty list.
        if (kind == 24) {
            return list.size >= 1
        }
        return list.size >= 1
    }

    companion object {
        @JvmStatic
        fun lerpScaled(
            v0: Float,
            v1: Float,
            scale: Float,
            ratio: Float
        ) = (v0 - v1) * scale + ratio

        @JvmStatic
        fun combineHash(
            v0: Int,
            v1: Int,
            ratio: Int
        ) = (v0.hashCode() + v1) * ratio

        @JvmStatic
        fun concatIntString(first: Int, second: String) =
            StringBuilder(second).append(first).toString()

        @JvmStatic
        fun concatClassName(prefix: String, type: Class<*>) =
            StringBuilder(prefix).append(type).toString()

        @JvmStatic
        fun resetAndSeek(
            buffer: BufferPool.Buffer2,
            position: Long
        ) {
            // The owner is reset before the seek.
            buffer.owner().reset()
            buffer.seek(position)
        }
    }
}
