/*
 * Dispatches on classId to one of twelve single-argument actions, each reading its state from
 * captured and usually its input from the argument. Branches that only cause effects return Unit;
 * branches 1, 2, 3 and 8 return a computed value, and branch 1 returns null for an unknown type
 * parameter. Pairing a classId with a captured value of the wrong type throws ClassCastException.
 */
package app.core2

import actions.Action
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatActivity
import backnav.BackCallbackRegistry
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.sloth.SlothBinding
import descriptors.ResolvedTypeParameter
import evaluation.ValueEvaluator
import events.ValueEvent
import kotlin.jvm.internal.Lambda
import lookup.SuperMembersResolution
import resolve.ContextAnnotations
import resolve.LazyContext
import resolve.TypeParameterResolver
import state.StateHolder
import storage.StateQueryScope
import structure.TypeParameterRef
import views.PlaceholderView
import widgets.CallbackHolder

// One function object for several callbacks: classId picks the behaviour, captured is the value it works on.
class DispatchFunction2(
    @JvmField val classId: Int,
    @JvmField val captured: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        return when (classId) {
            0 -> {
                val value = obj as String
                (captured as LinkedHashMap<String, String>).put("-source", value)
                Unit
            }
            1 -> {
                val typeParameter = obj as TypeParameterRef
                val resolver = captured as TypeParameterResolver
                // Only type parameters registered in the resolver's indexes are resolved; any
                // other one returns null.
                val index = resolver.indexes[typeParameter] as Int?
                if (index == null) {
                    null
                } else {
                    val context = resolver.context
                    val childContext = LazyContext(context.components, resolver, context.defaultQualifiers)
                    val containingDeclaration = resolver.containingDeclaration
                    // The descriptor's position is the resolver offset plus the local index, e.g.
                    // offset 2 and index 1 give 3.
                    ResolvedTypeParameter(
                        ContextAnnotations.withAnnotations(childContext, containingDeclaration.annotations),
                        typeParameter,
                        resolver.offset + index,
                        containingDeclaration,
                    )
                }
            }
            2 -> {
                val evaluator = obj as ValueEvaluator
                evaluator.evaluate(captured as ValueEvent, SuperMembersResolution.WHEN_GET_SUPER_MEMBERS)
            }
            3 -> {
                val activity = obj as AppCompatActivity
                // Passing the activity's resources lets the drawable take their display density
                // instead of the default one.
                BitmapDrawable(activity.resources, captured as Bitmap)
            }
            4 -> {
                val registry = captured as BackCallbackRegistry
                // The most recently added enabled callback handles the back gesture.
                registry.activeCallback = registry.callbacks.lastOrNull { it.enabled }
                Unit
            }
            5 -> {
                val receiver = obj as FormRequestBuilder
                receiver.addPathSegment("/1/track/")
                receiver.addField("track_type", "authorize")
                receiver.addFields(captured as Map<String, String>)
                receiver.addField("scenario", null)
                Unit
            }
            6 -> {
                (captured as SlothBinding).close()
                Unit
            }
            7 -> {
                val newConfig = obj as Configuration
                (captured as StateHolder).value = Configuration(newConfig)
                Unit
            }
            8 -> {
                val db = obj as StateQueryScope
                // The ids are inlined into the query with each single quote doubled, e.g. ids a
                // and b'c become ('a', 'b''c'), so no bind arguments are passed.
                db.select(
                    "\n    SELECT raw_json_id, raw_json_data\n    FROM raw_json\n    WHERE raw_json_id IN\n " +
                        (captured as Set<*>).joinToString("', '", "('", "')") {
                            it.toString().replace("'", "''")
                        },
                    arrayOf<String>(),
                )
            }
            9 -> {
                val holder = captured as CallbackHolder
                // The action runs only while the holder's state is enabled; otherwise the call
                // does nothing.
                if (holder.state.enabled) {
                    holder.onAction.invoke()
                }
                Unit
            }
            10 -> {
                (captured as Action).invoke()
                Unit
            }
            else -> {
                val placeholder = obj as Drawable
                val view = captured as PlaceholderView
                // A missing tag reads as null, which is not false, so placeholders are shown by
                // default and only a tag of false turns them off; a view that already has content
                // is left unchanged.
                if (!view.hasContent() && view.getTag(R.id.tag_disable_placeholders) != false) {
                    view.setPlaceholder(placeholder)
                }
                Unit
            }
        }
    }
}
