package reflection

import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.Type

/** Type lookups for Gson adapters, done by Gson's own type helpers. */
object TypeUtils {

    /** The raw class of [type]. */
    @JvmStatic
    fun rawTypeOf(type: Type): Class<*> = `$Gson$Types`.getRawType(type)

    /** Key and value types of the map [type] whose raw class is [rawType]. */
    @JvmStatic
    fun mapKeyAndValueTypes(rawType: Class<*>, type: Type): Array<Type>? =
        `$Gson$Types`.getMapKeyAndValueTypes(type, rawType)
}
