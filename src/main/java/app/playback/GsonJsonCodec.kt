/*
 * Converts values to JSON text and parses JSON text back into typed values through one shared,
 * lazily built Gson that includes AdapterFactory. Parsing reads leniently, returns null for input
 * with no tokens, rethrows reader failures as Gson exceptions, and checks that a non-null result
 * is followed only by the end of the document.
 */
package app.playback

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonSyntaxException
import java.io.EOFException
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.lang.reflect.Type
import ru.yandex.video.player.impl.data.dto.AdapterFactory

internal class GsonJsonCodec : JsonCodec {

    /**
     * A null model is written as the JSON literal null. Otherwise the runtime class of the model,
     * not T, picks the adapter, so a subtype is written with its own fields.
     */
    override fun <T> toJson(model: T): String {
        val gson = gsonLazy.value
        val writer = StringWriter()
        try {
            if (model == null) {
                gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(writer))
            } else {
                gson.toJson(model, model.javaClass, gson.newJsonWriter(writer))
            }
        } catch (e: IOException) {
            throw JsonIOException(e)
        }
        return writer.toString()
    }

    override fun <T> fromJson(json: String, type: Type): T? {
        val gson = gsonLazy.value
        val jsonReader = JsonReader(StringReader(json))
        jsonReader.isLenient = true

        // This flag stays true only until the first peek succeeds. An EOFException at that point
        // means the input held no token, such as an empty string, and yields null. An EOF later,
        // inside the adapter, is a syntax error.
        var requireToMatchDocumentToEnd = true
        val result: T? = try {
            jsonReader.peek()
            requireToMatchDocumentToEnd = false
            gson.getAdapter(TypeToken.get(type)).read(jsonReader) as T
        } catch (e: EOFException) { // Allow empty input
            if (requireToMatchDocumentToEnd) {
                return null
            }
            throw JsonSyntaxException(e)
        } catch (e: IllegalStateException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonSyntaxException(e)
        } catch (e: AssertionError) {
            throw AssertionError("AssertionError (GSON 2.8.5): " + e.message, e)
        } finally {
            // Leniency is turned off before the trailing check below, so whatever follows the
            // value is read strictly.
            jsonReader.isLenient = false
        }

        // A null result skips this check, so a JSON null followed by more text still returns null.
        if (result != null) {
            try {
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonIOException("JSON document was not fully consumed.")
                }
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            }
        }
        return result
    }

    companion object {
        @JvmField
        val gsonLazy: Lazy<Gson> = lazy {
            // GsonBuilder puts the registered factories, in reverse order, before Gson's own.
            GsonBuilder()
                .registerTypeAdapterFactory(AdapterFactory())
                .create()
        }
    }
}
