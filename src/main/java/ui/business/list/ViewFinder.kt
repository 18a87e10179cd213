/*
 * Collects unrelated top-level helpers: dict-path lookups and error reporting for an expression
 * evaluator, a packed text-range adjustment after deletions, lenient "%s" formatting, float
 * packing and 4x4 matrix math. It also holds mutable global fields, of which only pendingCount is
 * changed here. ViewFinder is a LifecycleListener with empty start and stop hooks. Its
 * updateCardInsets keeps a card's rounded background and shadow padding in step with the card's
 * settings.
 */
package ui.business.list

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.expression.ValueType
import app.expression.throwExpressionError
import cache.CacheProvider
import cardview.CardViewDelegate
import cardview.RoundRectDrawable
import cardview.RoundRectMath
import lifecycle.LifecycleListener
import loading.LoadCallback
import org.json.JSONArray
import org.json.JSONObject
import parsing.ParsingException
import ru.yandex.video.list_player_manager.impl.telemetry.ListPlayerTelemetryState
import state.StateHolder
import state.defaultPolicy
import state.stateOf
import textrange.TextRanges
import textutil.RangeFactory
import java.math.BigDecimal
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.ceil
import kotlin.math.floor

@Volatile
@JvmField
var loadCallback: LoadCallback? = null

@JvmField
var telemetryState: ListPlayerTelemetryState? = null

@JvmField
var cacheProvider: CacheProvider? = null

/**
 * Only decrementPendingCount in this file changes it, and that never takes it below zero.
 */
@JvmField
var pendingCount: Int = 0

@JvmField
var passportPackageName: String = "com.yandex.passport"

// Packs the raw bits of two floats into one long, the first in the high half
fun packFloats(first: Float, second: Float): Long {
    val firstBits = first.toRawBits().toLong()
    // The mask stops a negative second value's sign extension from overwriting the high half. For
    // example, packFloats(1f, -1f) keeps 0x3F800000 in the high 32 bits and 0xBF800000 in the low
    // 32 bits.
    return (second.toRawBits().toLong() and 0xffffffffL) or (firstBits shl 32)
}

// Dot product of a row of one 4x4 matrix and a column of another
fun dot(row: Int, left: FloatArray, right: FloatArray, column: Int): Float {
    val rowStart = row * 4
    val first = left[rowStart] * right[column]
    val second = left[rowStart + 1] * right[4 + column] + first
    val third = left[rowStart + 2] * right[8 + column] + second
    return left[rowStart + 3] * right[12 + column] + third
}

/**
 * args[0] is the dict, the middle args are nested keys and the last arg is the final key. Each
 * middle key steps one level down. A missing or non-dict level becomes null, so the next
 * dereference fails and is reported through throwDictError as a missing property. The last key
 * must exist, or the same error is raised.
 */
fun getDictProperty(functionName: String, args: List<*>): Any {
    var dict = args.first() as JSONObject?
    for (index in 1 until args.size - 1) {
        val propertyName = args[index] as String
        runCatching {
            dict = dict!!.opt(propertyName) as? JSONObject
        }.getOrElse {
            throwDictError(functionName, "Missing property \"$propertyName\" in the dict.", args)
        }
    }
    val propertyName = args.last() as String
    return runCatching { dict!!.get(propertyName) }.getOrElse {
        throwDictError(functionName, "Missing property \"$propertyName\" in the dict.", args)
    }
}

fun throwWrongTypeError(functionName: String, args: List<*>, expected: ValueType, value: Any): Nothing {
    // Int, Double and BigDecimal are all reported as "Number", JSONObject as "Dict" and JSONArray
    // as "Array". Any other value falls back to its simple class name.
    val actualType = when (value) {
        is Int, is Double, is BigDecimal -> "Number"
        is JSONObject -> "Dict"
        is JSONArray -> "Array"
        else -> value.javaClass.simpleName
    }
    throwDictError(functionName, "Incorrect value type: expected ${expected.typeName}, got $actualType.", args)
}

/**
 * The answer depends on which bound value is checked against. With start=2 and end=10: if fromEnd
 * is false, value 5 gives 3. If fromEnd is true, value 5 gives 5 because 8 > 5, and value 9 gives
 * 7 because 9 is at least start. When start is not below end, fromEnd gives 0 and otherwise end
 * minus start.
 */
fun resolveIndex(value: Int, start: Int, end: Int, fromEnd: Boolean): Int {
    if (start < end) {
        if (if (!fromEnd) start <= value else end - start > value) {
            if (fromEnd) {
                return value
            }
            return value - start
        }
        if (if (fromEnd) start <= value else end - start > value) {
            if (!fromEnd) {
                return value
            }
            return value - start
        }
        if (!fromEnd) {
            return 0
        }
    } else if (fromEnd) {
        return 0
    }
    return end - start
}

@Throws(ParsingException::class)
fun checkInput(message: String, condition: Boolean) {
    if (!condition) {
        // The null cause means only the message describes the failure.
        throw ParsingException.forMalformedInput(message, null)
    }
}

/**
 * Rounds away from zero and flips the sign, so 2.3 gives -3 and -2.3 gives 3.
 */
fun roundAwayFromZeroNegated(value: Float): Int {
    return (if (value >= 0.0f) ceil(value) else floor(value)).toInt() * -1
}

fun createUnitState(): StateHolder {
    return stateOf(Unit, defaultPolicy)
}

fun decrementPendingCount() {
    // Works on a local copy and writes back only when the count is positive, so at zero the field
    // stays at zero.
    var count = pendingCount
    if (count > 0) {
        count--
        pendingCount = count
    }
}

fun isZero(value: Int): Boolean {
    return value == 0
}

/**
 * When dictFirst is false, args[0] is skipped and the dict is read from args[1]. A non-dict at any
 * level returns fallback. A missing final key returns whatever opt gives, not fallback.
 */
fun getOptionalDictValue(args: List<*>, fallback: Any?, dictFirst: Boolean): Any? {
    var index = if (!dictFirst) 1 else 0
    var dict = args[index] as? JSONObject ?: return fallback
    index++
    val lastIndex = args.size - 1
    while (index < lastIndex) {
        dict = dict.optJSONObject(args[index] as String) ?: return fallback
        index++
    }
    return dict.opt(args.last() as String)
}

/**
 * The parent itself is never matched, only its children and their subtrees. Children are searched
 * in index order and the first hit wins. A null or non-ViewGroup view gives null.
 */
fun findViewInChildren(view: View?, id: Int): View? {
    if (view !is ViewGroup) {
        return null
    }
    val childCount = view.childCount
    for (index in 0 until childCount) {
        val found = view.getChildAt(index).findViewById<View>(id)
        if (found != null) {
            return found
        }
    }
    return null
}

val CardViewDelegate.roundRectBackground: RoundRectDrawable
    get() = getCardBackground() as RoundRectDrawable

// Replaces each "%s" in the template with the next argument; leftover arguments are appended in brackets
fun lenientFormat(template: String, vararg args: Any?): String {
    // Each argument is replaced with its string form in place in args.
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    for (index in values.indices) {
        val value = values[index]
        // A toString that throws does not abort formatting. The value is shown as its class name
        // and identity hash plus the exception class, and a warning is logged.
        values[index] = if (value == null) {
            "null"
        } else {
            try {
                value.toString()
            } catch (e: Exception) {
                val objectToString = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }
    // The builder reserves 16 extra characters per argument as a size estimate.
    val builder = StringBuilder(template.length + values.size * 16)
    var templateStart = 0
    var index = 0
    while (index < values.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(values[index])
        templateStart = placeholderStart + 2
        index++
    }
    builder.append(template, templateStart, template.length)
    // Arguments beyond the placeholders are appended in brackets: "a %s b" with 1, 2 and 3 gives
    // "a 1 b [2, 3]". With fewer arguments, the extra "%s" stays literal.
    if (index < values.size) {
        builder.append(" [")
        builder.append(values[index])
        for (rest in index + 1 until values.size) {
            builder.append(", ")
            builder.append(values[rest])
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * The dict in args[0] is printed as "<dict>", followed by the remaining args. For example, name f
 * with args dict, "a" and "b" gives "f(<dict>, a, b)".
 */
fun throwDictError(functionName: String, reason: String, args: List<*>): Nothing {
    throwExpressionError(
        args.subList(1, args.size).joinToString(
            prefix = "$functionName(<dict>, ",
            postfix = ")",
            transform = { argument -> argument.toString() },
        ),
        reason,
        null,
    )
}

// Moves a packed range so that it stays valid after the deleted range is removed from the text
fun adjustRangeAfterDelete(range: Long, deleted: Long): Long {
    var start = TextRanges.start(range)
    var end = TextRanges.end(range)
    // This branch handles overlap. A range that touches the deleted range only at an edge, such as
    // range 2..5 with deleted 5..7, falls through unchanged.
    if (TextRanges.start(deleted) < TextRanges.end(range) && TextRanges.start(range) < TextRanges.end(deleted)) {
        // When the deleted range covers the whole range, the range collapses to an empty range at
        // the deleted start.
        if (TextRanges.start(deleted) <= TextRanges.start(range) && TextRanges.end(range) <= TextRanges.end(deleted)) {
            start = TextRanges.start(deleted)
            end = start
        } else if (TextRanges.start(range) <= TextRanges.start(deleted) && TextRanges.end(deleted) <= TextRanges.end(range)) {
            // When the range contains the deleted range, it shrinks by the deleted length.
            end -= TextRanges.length(deleted)
        } else {
            val deletedStart = TextRanges.start(deleted)
            // Partial overlap. If the deletion starts after the range start, it cuts the tail:
            // range 2..8 with deleted 6..10 gives 2..6. Otherwise it cuts the head: range 5..10
            // with deleted 3..7 gives 3..6.
            if (start >= TextRanges.end(deleted) || deletedStart > start) {
                end = TextRanges.start(deleted)
            } else {
                start = TextRanges.start(deleted)
                end -= TextRanges.length(deleted)
            }
        }
    } else if (end > TextRanges.start(deleted)) {
        start -= TextRanges.length(deleted)
        end -= TextRanges.length(deleted)
    }
    return RangeFactory.create(start, end)
}

open class ViewFinder : LifecycleListener {

    override fun onStart() {}

    override fun onStop() {}

    open fun updateCardInsets(delegate: CardViewDelegate, radius: Float) {
        val cardBackground = delegate.roundRectBackground
        val addPadding = delegate.cardView.useCompatPadding
        val preventCornerOverlap = delegate.cardView.preventCornerOverlap
        // The background is rebuilt and redrawn only when the radius or one of the two flags
        // changed, which avoids a redraw on repeated calls with the same values.
        if (radius != cardBackground.cornerRadius ||
            cardBackground.addPaddingForCorners != addPadding ||
            cardBackground.preventCornerOverlap != preventCornerOverlap
        ) {
            cardBackground.cornerRadius = radius
            cardBackground.addPaddingForCorners = addPadding
            cardBackground.preventCornerOverlap = preventCornerOverlap
            cardBackground.updateBounds(null)
            cardBackground.invalidateSelf()
        }

        // Runs after the background update so the padding is computed from the new corner radius.
        // Without compat padding no space is reserved. Otherwise ceil rounds fractional padding
        // up, so 3.2 becomes 4.
        if (!delegate.cardView.useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
        } else {
            val cornerRadius = delegate.roundRectBackground.cornerRadius
            val shadowSize = delegate.roundRectBackground.shadowSize
            val maxShadowSize = delegate.cardView.preventCornerOverlap
            val hPadding = ceil(RoundRectMath.calculateHorizontalPadding(cornerRadius, shadowSize, maxShadowSize)).toInt()
            val vPadding = ceil(RoundRectMath.calculateVerticalPadding(cornerRadius, shadowSize, maxShadowSize)).toInt()
            delegate.setShadowPadding(hPadding, vPadding, hPadding, vPadding)
        }
    }
}
