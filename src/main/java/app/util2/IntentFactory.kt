/*
 * Acts as a one-argument callback whose kind, fixed per instance, picks an unrelated job, casting
 * input and target to that job's types. Kinds cover drawing a bottom line (8), matching a pair's
 * second value (0), rendering a type projection (4), building a ValueCallback2 (3), copying a
 * TimeValue (7), and updating pending text entry (6). Further kinds set a flag (5), tear down a
 * key's subscriptions (1), configure an animation (2), and, for any other kind, load a built-in
 * class descriptor. Arguments of the wrong type make invoke throw ClassCastException.
 */
package app.util2

import android.view.animation.DecelerateInterpolator
import app.accounts.AccountItemData
import app.animation.AnimationBuilder
import app.builtins.BuiltInSerializerProtocol
import app.builtins.BuiltInsClassDescriptor
import app.builtins.ResourceLoader
import app.callbacks.AccountBindingLambda
import app.deserialization.ClassDataFinder
import app.drawing.DrawScope
import app.drawing.DrawUtils
import app.entries.EntryController
import app.entries.EntryState
import app.feed.FeedDao
import app.geometry.SizeUtils
import app.geometry.TimeValue
import app.holders.StateHolder
import app.identity.Identifiable
import app.loaders.PostItemVideoLoader
import app.naming.FqName
import app.standard.GenericResultCallback
import app.state.LruCache2
import app.state.MutableStateFlow
import app.text.TextInputValue
import app.topics.TopicRegistry
import app.types.ReactionState
import app.types.TypeVariance
import app.util.JsonUtils
import app.util.OffsetUtils
import app.util.SizeHolder
import app.util.TimeProvider
import app.values.ValueCallback2
import app.views.ViewRef
import com.yandex.passport.internal.ui.router.LoginRouterActivity
import selection.TypeRenderer
import kotlin.jvm.internal.Lambda

class IntentFactory(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(1), (Any?) -> Any?
{
    override fun invoke(input: Any?): Any?
    {
        return when (kind)
        {
            8 ->
            {
                val shift = input as DrawScope
                // Content is drawn first, so the line is painted on top of it.
                shift.drawContent()
                val radius = target as MutableStateFlow<*>
                // Thickness and color are both read from the flow's current value at draw time,
                // with thickness converted to pixels.
                val width = shift.toPx((radius.value as FeedDao).thickness)
                // the line runs along the bottom edge, inset by half of its width
                val lineY = SizeUtils.height(shift.size()) - width / 2.0f
                // With a height of 100 px and a stroke width of 4 px, the line runs at y 98 from x
                // 0 to the full width.
                DrawUtils.drawLine(
                    shift,
                    (radius.value as FeedDao).color,
                    OffsetUtils.offset(0.0f, lineY),
                    OffsetUtils.offset(SizeUtils.width(shift.size()), lineY),
                    width,
                    0.0f,
                    496
                )
                Unit
            }
            0 ->
            {
                val pair = input as Pair<*, *>
                // Returns true only when the pair's second value equals the tag. A null tag
                // matches only a null second value.
                val tag = target as String?
                pair.second == tag
            }
            4 ->
            {
                val projection = input as ReactionState
                // Star projections render as "*". Invariant ones render the bare type, and others
                // render the variance's string form, a space, then the type.
                if (projection.isStar()) "*"
                else
                {
                    val type = projection.type
                    val rendered = (target as TypeRenderer).renderType(type)
                    if (projection.variance() == TypeVariance.INVARIANT) rendered
                    else
                        "${projection.variance()} $rendered"
                }
            }
            3 ->
            {
                // The result depends only on target: each call returns a new ValueCallback2 built
                // from 1 and target.
                val theme_utils = input as LruCache2?
                ValueCallback2(
                    1,
                    target as ViewRef?,
                )
            }
            7 ->
            {
                val icon_color_utils = input as SizeHolder?
                val provider = (this.target as Function0<*>).invoke() as TimeValue
                TimeValue(provider.packedValue)
            }
            6 ->
            {
                val text = (input as TextInputValue).text
                val entry_controller = target as EntryController
                val pending_entry = entry_controller.pendingEntry
                // The first edit creates a pending entry holding the original and new text. It
                // also gets an EntryState built from the controller's settings and its current
                // layout density.
                if (pending_entry == null)
                {
                    val pending_entry2 = EntryController.PendingEntry(entry_controller.originalText, text)
                    val entry_state2 = EntryState(text, entry_controller.style, entry_controller.fontResolver, entry_controller.overflow, entry_controller.softWrap, entry_controller.maxLines, entry_controller.minLines)
                    entry_state2.updateDensity(entry_controller.layoutState().density)
                    pending_entry2.state = entry_state2
                    entry_controller.pendingEntry = pending_entry2
                }
                else
                {
                    // Repeating the same text changes nothing here. New text is copied into the
                    // state with the controller's current settings, and every cached layout field
                    // is reset to null, -1, zero or false so the next layout is recomputed.
                    if (text != pending_entry.text)
                    {
                        pending_entry.text = text
                        val service_state = pending_entry.state
                        if (service_state != null)
                        {
                            val style = entry_controller.style
                            val fontResolver = entry_controller.fontResolver
                            val overflow = entry_controller.overflow
                            val softWrap = entry_controller.softWrap
                            val maxLines = entry_controller.maxLines
                            val minLines = entry_controller.minLines
                            service_state.text = text
                            service_state.style = style
                            service_state.fontResolver = fontResolver
                            service_state.overflow = overflow
                            service_state.softWrap = softWrap
                            service_state.maxLines = maxLines
                            service_state.minLines = minLines
                            service_state.cachedLayout = null
                            service_state.cachedParagraph = null
                            service_state.cachedDirection = null
                            service_state.cachedWidth = -1
                            service_state.cachedHeight = -1
                            service_state.lastConstraints = TimeProvider.of(0, 0, 0, 0)
                            service_state.layoutSize = JsonUtils.packInts(0, 0)
                            service_state.overflowed = false
                        }
                    }
                }
                // Invalidation runs on every call, whether or not anything changed, and this
                // branch always returns true.
                EntryController.invalidateEntry(entry_controller)
                true
            }
            5 ->
            {
                // A null or non-Boolean input throws. Otherwise the value is written straight into
                // the holder's flag state.
                val boolean = input as Boolean
                (target as StateHolder).flagState.value = boolean
                Unit
            }
            1 ->
            {
                val identifiable = input as Identifiable
                val topic_registry = target as TopicRegistry
                val key = identifiable.key()
                // The key's subscription set is removed before anything else, so a second call for
                // the same key finds nothing to do. The set is copied to a list before iterating.
                val listeners1 = topic_registry.subscriptions.remove(key) as Set<String?>?
                val keys = listeners1?.toList()
                if (keys != null)
                {
                    val iterator = keys.iterator()
                    while (iterator.hasNext())
                    {
                        val key1 = iterator.next()
                        // Each subscribed key loses its listener entry. Then every callback stored
                        // for it is invoked in iteration order.
                        topic_registry.listeners.remove(key1)
                        val item_data = topic_registry.callbacks.get(key1) as AccountItemData?
                        if (item_data != null)
                        {
                            val iterator2 = item_data.ItemIterator()
                            while (iterator2.hasNext())
                            {
                                (iterator2.next() as Function0<*>).invoke()
                            }
                        }
                    }
                }
                Unit
            }
            2 ->
            {
                val animation_builder = input as AnimationBuilder
                // The listener is bound to target, and the builder receives 300 as duration, 100
                // as start delay and a decelerating interpolator.
                animation_builder.setListener(
                    AccountBindingLambda(
                        7,
                        target as LoginRouterActivity?,
                    )
                )
                animation_builder.setDuration(300L)
                animation_builder.setStartDelay(100L)
                animation_builder.setInterpolator(DecelerateInterpolator())
                Unit
            }
            else ->
            {
                val fq_name = input as FqName
                val finder = target as ClassDataFinder
                // Target must be both a ClassDataFinder and a PostItemVideoLoader, or the cast
                // throws.
                val post_item_video_data = finder as PostItemVideoLoader
                // Only names under the root package get a resource lookup. Any other name, or a
                // missing resource, returns null without touching finder.components.
                val c = fq_name.startsWith(GenericResultCallback.rootPackage)
                val stream = if (!c) null else
                {
                    val path = BuiltInSerializerProtocol.resourcePath(fq_name)
                    ResourceLoader.load(path)
                }
                val factory = if (stream != null) BuiltInsClassDescriptor.Factory.create(fq_name, post_item_video_data.storage, post_item_video_data.module, stream) else null
                if (factory != null)
                {
                    val components = finder.components
                    // The descriptor is initialized with the finder's components before it is
                    // returned.
                    factory.initialize(components)
                }
                factory
            }
        }
    }
}
