/*
 * Turns any JSON value into plain Kotlin values by recursion on the next token, while output is
 * left entirely to the delegate adapter.
 */
package json

import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a free-form JSON value into maps, lists, strings, booleans and numbers, where a whole
 * number becomes a Long and any other number a Double; writing goes through [delegate].
 */
class ObjectTypeAdapter(private val delegate: TypeAdapter<Any>) : TypeAdapter<Any>() {

    override fun write(out: JsonWriter, value: Any?) {
        delegate.write(out, value)
    }

    /**
     * Peek picks the branch without consuming anything; each branch then consumes exactly one
     * whole value, so nested calls on arrays and objects leave the reader right after it.
     */
    override fun read(reader: JsonReader): Any? = when (reader.peek()) {
        JsonToken.BEGIN_ARRAY -> {
            val list = ArrayList<Any?>()
            reader.beginArray()
            while (reader.hasNext()) {
                list.add(read(reader))
            }
            reader.endArray()
            list
        }
        JsonToken.BEGIN_OBJECT -> {
            // LinkedTreeMap keeps keys in reading order; a repeated key keeps its last value.
            val map = LinkedTreeMap<String, Any?>()
            reader.beginObject()
            while (reader.hasNext()) {
                map[reader.nextName()] = read(reader)
            }
            reader.endObject()
            map
        }
        JsonToken.STRING -> reader.nextString()
        JsonToken.NUMBER -> {
            val text = reader.nextString()
            // E.g. "42" gives 42L, while "4.2", "1e3" or a number too big for a Long gives a
            // Double.
            text.toLongOrNull() ?: text.toDouble()
        }
        JsonToken.BOOLEAN -> reader.nextBoolean()
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        else -> throw IllegalStateException("Unexpected token ${reader.peek()}")
    }
}
