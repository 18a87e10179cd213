/*
 * Gives Moshi a lenient adapter for List types whose element class is in lenientClasses. It
 * returns null for every other type, so Moshi moves on to its next factory.
 */
package app.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.yandex.rhythm.network.adapter.LenientListJsonAdapter
import com.yandex.rhythm.reporter.CommonErrorReporter
import java.lang.reflect.Type

internal class LenientListAdapterFactory(
    val errorReporter: CommonErrorReporter,
    val lenientClasses: List<Class<*>>
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) == List::class.java) {
            val listType = Types.collectionElementType(type, List::class.java)
            val elementClass = Types.getRawType(listType)
            // Matching uses the exact raw class, so subclasses and generic parameters of the
            // element are not considered.
            if (lenientClasses.contains(elementClass)) {
                return LenientListJsonAdapter(moshi = moshi, elementClass = elementClass, errorReporter = errorReporter)
            }
        }

        return null
    }
}
