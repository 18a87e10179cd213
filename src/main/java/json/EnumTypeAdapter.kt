package json

import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes the constants of [enumClass] by their names, or by their SerializedName
 * (alternates read too); a name that matches no constant reads as null.
 */
class EnumTypeAdapter(enumClass: Class<*>) : TypeAdapter<Enum<*>>() {
    private val byName = HashMap<String, Enum<*>>()
    private val nameOf = HashMap<Enum<*>, String>()

    init {
        for (constant in enumClass.enumConstants.orEmpty()) {
            val value = constant as Enum<*>
            val annotation = enumClass.getField(value.name).getAnnotation(SerializedName::class.java)
            val name = annotation?.value ?: value.name
            byName[name] = value
            annotation?.alternate?.forEach { byName[it] = value }
            nameOf[value] = name
        }
    }

    override fun write(out: JsonWriter, value: Enum<*>?) {
        out.value(value?.let { nameOf[it] })
    }

    override fun read(reader: JsonReader): Enum<*>? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return byName[reader.nextString()]
    }
}
