package app.playback

import D8.e_2
import H8.a_2
import H8.b_2
import H8.d_2
import com.google.gson.TypeAdapterFactory
import com.google.gson.h_2
import com.google.gson.m_2
import com.google.gson.n_2
import com.google.gson.reflect.TypeToken
import com.google.gson.s_2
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
                gson.e(n_2.b, gson.d(writer))
            } else {
                gson.f(model, model.javaClass, gson.d(writer))
            }
        } catch (e: IOException) {
            throw m_2(e)
        }
        return writer.toString()
    }

    override fun <T> fromJson(json: String, type: Type): T? {
        val gson = gsonLazy.value
        val jsonReader = a_2(StringReader(json))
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
            throw s_2(e)
        } catch (e: IllegalStateException) {
            throw s_2(e)
        } catch (e: IOException) {
            throw s_2(e)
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
                if (jsonReader.M() != b_2.END_DOCUMENT) {
                    throw m_2("JSON document was not fully consumed.")
                }
            } catch (e: d_2) {
                throw s_2(e)
            } catch (e: IOException) {
                throw m_2(e)
            }
        }
        return result
    }

    companion object {
        @JvmField
        val gsonLazy: Lazy<h_2> = lazy {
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
            h_2(
                e_2.d, HashMap(),
                false, factories,
                hierarchyFactories, allFactories
            )
        }
    }
}
