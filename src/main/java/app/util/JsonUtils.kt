/*
 * Groups stateless static helpers, all in the companion, with no state shared between calls. One
 * part turns parallel step arrays into a "$"-rooted path string. Another copies an org.json tree
 * while cutting it off below a given depth, with the object and array copiers calling each other.
 * The rest pack two ints into a long, strip and optionally decapitalize a name prefix on a
 * ValueEvent, and clamp a float into [0, 1] while reporting whether it was stored as a usable
 * number.
 */
package app.util

import app.text.CodecFilter
import capitalization.NameUtils
import keyboard.KeyboardUtils
import naming.ValueEvent
import org.json.JSONArray
import org.json.JSONObject
import source.JsonSource

public class JsonUtils : JsonSource {
    public companion object {
        @JvmStatic
        public fun buildJsonPath(
            count: Int,
            kinds: IntArray,
            names: Array<out String?>,
            indices: IntArray
        ): String {
            // Reads only the first count entries, so kinds, names and indices must each hold at
            // least count items. For example, count 2, kinds [3, 1], names ["items", null] and
            // indices [0, 4] give "$.items[4]".
            val builder: StringBuilder = StringBuilder("$")

            for (i: Int in 0..<count) {
                // Kinds other than 1 to 5 add nothing to the path.
                when (kinds[i]) {
                    1, 2 -> {
                        builder.append('[')
                        builder.append(indices[i])
                        builder.append(']')
                    }

                    3, 4, 5 -> {
                        builder.append('.')
                        val name: String? = names[i]
                        // A null name still leaves the '.' written above, so the path ends in a
                        // bare dot for that step.
                        if (name != null) {
                            builder.append(name)
                        }
                    }
                }
            }

            return builder.toString()
        }

        @JvmStatic
        public fun limitObjectDepth(obj: JSONObject, maxDepth: Int): JSONObject {
            val result: JSONObject = JSONObject()
            val keys: Iterator<String> = obj.keys()

            while (keys.hasNext()) {
                val key: String = keys.next()
                var value: Any? = obj.opt(key)
                if (value is JSONObject) {
                    // At depth 0 a nested container is swapped for the string "..." instead of
                    // being walked.
                    value = if (maxDepth != 0) limitObjectDepth(value, maxDepth - 1) else "..."
                } else if (value is JSONArray) {
                    value = if (maxDepth != 0) limitArrayDepth(value, maxDepth - 1) else "..."
                }

                result.put(key, value)
            }

            return result
        }

        @JvmStatic
        public fun limitArrayDepth(array: JSONArray, maxDepth: Int): JSONArray {
            val result: JSONArray = JSONArray()

            for (i: Int in 0..<array.length()) {
                var value: Any? = array.opt(i)
                if (value is JSONObject) {
                    value = if (maxDepth != 0) limitObjectDepth(value, maxDepth - 1) else "..."
                } else if (value is JSONArray) {
                    value = if (maxDepth != 0) limitArrayDepth(value, maxDepth - 1) else "..."
                }

                result.put(value)
            }

            return result
        }

        @JvmStatic
        public fun packInts(high: Int, low: Int): Long = (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)

        @JvmStatic
        public fun unpackLong(l: Long): Long = KeyboardUtils.combine((l shr 32).toInt(), (l and 4294967295L).toInt()).toLong()

        @JvmStatic
        public fun stripPrefixName(
            methodName: ValueEvent,
            prefix: String,
            newPrefix: String?,
            mask: Int
        ): ValueEvent? {
            // Bit 4 turns on decapitalizing, bit 8 drops the replacement prefix
            val decapitalize: Boolean = (mask and 4) != 0
            var replacement: String? = newPrefix
            if ((mask and 8) != 0) {
                replacement = null
            }
            // Special names never match, so the result is null whatever the prefix.
            if (methodName.isSpecial) {
                return null
            } else {
                val identifier: String = methodName.identifier
                // The identifier must be longer than the prefix, so a name equal to the prefix
                // gives null.
                if (identifier.startsWith(prefix) && identifier.length != prefix.length) {
                    val next: Char = identifier[prefix.length]
                    // A lowercase letter right after the prefix means the prefix is only part of a
                    // word. With prefix "get", "getter" gives null while "getName" goes on.
                    if (next !in 'a'..'z') {
                        // Because the replacement is prepended, bit 8 decides whether bit 4
                        // matters at all. Decapitalizing only happens when no replacement remains.
                        if (replacement != null) {
                            val builder: StringBuilder = CodecFilter.newBuilderWith(replacement).append(identifier.removePrefix(prefix))
                            return ValueEvent.of(builder.toString())
                        } else
                            return if (!decapitalize) {
                                // Without decapitalizing, the original name is returned unchanged,
                                // prefix included.
                                methodName
                            } else {
                                var stripped: String = identifier.removePrefix(prefix)
                                if (stripped.length != 0 && NameUtils.isUpperAt(0, stripped)) {
                                    // A single leading capital is lowered directly, so "Name"
                                    // becomes "name".
                                    if (stripped.length == 1 || !NameUtils.isUpperAt(1, stripped)) {
                                        if (stripped.length != 0) {
                                            val first: Char = stripped[0]
                                            if (first in 'A'..'Z') {
                                                stripped = "${first.lowercaseChar()}${stripped.substring(1)}"
                                            }
                                        }
                                    } else {
                                        val upper: String = stripped
                                        // This branch handles a run of capitals at the start. Both
                                        // index 0 and index 1 are upper here, so firstLower is at
                                        // least 2 when found. For "URLParser", firstLower is 4 and
                                        // end is 3. The code then passes "URL" to
                                        // NameUtils.decapitalize and keeps "Parser" as it is.
                                        val firstLower: Int? = upper.indices.firstOrNull { !NameUtils.isUpperAt(it, upper) }
                                        if (firstLower != null) {
                                            val end: Int = firstLower - 1
                                            stripped = NameUtils.decapitalize(upper.substring(0, end)) + upper.substring(end)
                                        } else {
                                            stripped = NameUtils.decapitalize(upper)
                                        }
                                    }
                                }

                                // The stripped text must form a valid ValueEvent, or the result is
                                // null.
                                if (ValueEvent.isValid(stripped)) ValueEvent.of(stripped) else null
                            }
                    } else {
                        return null
                    }
                } else {
                    return null
                }
            }
        }

        // Values just outside [0, 1] snap to the bound, others outside become NaN
        @JvmStatic
        public fun storeClampedUnit(value: Float, output: FloatArray, offset: Int): Int {
            // A NaN input fails both comparisons, so it is stored as NaN and the method returns 0.
            var clamped: Float = value
            if (value < 0.0f) {
                clamped = if (value >= -8.34465E-7f) 0.0f else Float.NaN
            } else if (value > 1.0f) {
                clamped = if (value <= 1.0000008f) 1.0f else Float.NaN
            }

            output[offset] = clamped
            // Returns 1 when a number in [0, 1] was written, or 0 when NaN was written.
            return if (java.lang.Float.isNaN(clamped)) 0 else 1
        }
    }
}
