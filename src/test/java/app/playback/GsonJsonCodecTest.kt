/*
 * Tests the Gson-based codec on free-form maps, sharing one codec and one map type across every
 * test: blank and malformed input, number types after reading, and a write-then-read round trip.
 */
package app.playback

import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class GsonJsonCodecTest {
    private val codec = GsonJsonCodec()
    /**
     * The anonymous TypeToken subclass keeps the generic Map type available at runtime for
     * reading.
     */
    private val mapType = object : TypeToken<Map<String, Any>>() {}.type

    @Test
    fun blankInputReadsAsNull() {
        // Input of only whitespace yields null rather than an error.
        assertNull(codec.fromJson<Map<String, Any>>("  ", mapType))
    }

    @Test(expected = JsonSyntaxException::class)
    fun trailingContentIsRejected() {
        // Anything after the closing brace must raise JsonSyntaxException.
        codec.fromJson<Map<String, Any>>("{}x", mapType)
    }

    @Test
    fun freeFormMapsKeepWholeNumbersWhole() {
        // Whole numbers come back as Long and fractions as Double, also inside nested maps and
        // lists.
        val map = codec.fromJson<Map<String, Any>>("""{"a": 3, "b": 1.5, "c": {"d": [2]}}""", mapType)!!
        assertEquals(3L, map["a"])
        assertEquals(1.5, map["b"])
        assertEquals(mapOf("d" to listOf(2L)), map["c"])
    }

    @Test
    fun writesAndReadsBackAMap() {
        val json = codec.toJson(mapOf("id" to "v1", "n" to 7))
        // The Int 7 comes back as 7L, so a round trip widens whole numbers to Long.
        assertEquals(mapOf("id" to "v1", "n" to 7L), codec.fromJson<Map<String, Any>>(json, mapType))
    }
}
