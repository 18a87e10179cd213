package app.playback

import com.google.gson.internal.Excluder
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import com.google.gson.TypeAdapterFactory
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.reflect.TypeToken
import com.google.gson.JsonSyntaxException
import java.io.EOFException
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.lang.reflect.Type
import java.util.Collections
import ru.yandex.video.player.impl.data.dto.AdapterFactory

internal class GsonJsonCodec : JsonCodec {

    override fun <T> toJson(model: T): String {
        val gson = gsonLazy.value
        val writer = StringWriter()
        try {
            // A null model has no runtime class to pick an adapter from, so it is written through
            // a separate overload.
            if (model == null) {
                gson.e(JsonNull.b, gson.d(writer))
            } else {
                gson.f(model, model.javaClass, gson.d(writer))
            }
        } catch (e: IOException) {
            throw JsonIOException(e)
        }
        return writer.toString()
    }

    override fun <T> fromJson(json: String, type: Type): T? {
        val gson = gsonLazy.value
        val jsonReader = JsonReader(StringReader(json))
        // Lenient parsing is switched on only for this read and switched back off in the finally
        // block, even when parsing throws.
        jsonReader.c = true

        // Stays true only while the first peek hits end of input, so an empty or whitespace-only
        // string returns null while a truncated document still fails.
        var requireToMatchDocumentToEnd = true
        val result: T? = try {
            jsonReader.M()
            requireToMatchDocumentToEnd = false
            gson.b(TypeToken.get(type)).a(jsonReader) as T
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
            jsonReader.c = false
        }

        // A null result skips the trailing check, so input such as "null" followed by extra tokens
        // is not rejected.
        if (result != null) {
            try {
                // Trailing content after a complete value is rejected: "{}x" parses the object and
                // then fails here.
                if (jsonReader.M() != JsonToken.END_DOCUMENT) {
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
            val factory = AdapterFactory()
            val factories = ArrayList<TypeAdapterFactory>()
            val hierarchyFactories = ArrayList<TypeAdapterFactory>()
            factories.add(factory)
            // Registered factories in reverse order, followed by the hierarchy factories in reverse order
            val allFactories = ArrayList<TypeAdapterFactory>(factories.size + hierarchyFactories.size + 3)
            allFactories.addAll(factories)
            Collections.reverse(allFactories)
            val reversedHierarchyFactories = ArrayList<TypeAdapterFactory>(hierarchyFactories)
            Collections.reverse(reversedHierarchyFactories)
            allFactories.addAll(reversedHierarchyFactories)
            Gson(
                Excluder.d, HashMap(),
                false, factories,
                hierarchyFactories, allFactories
            )
        }
    }
}
