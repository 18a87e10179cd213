package parsing

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Types
import java.lang.reflect.Type

/** A body whose JSON is well formed but does not fit the expected model. */
typealias BodyParseFailure = JsonDataException

/** A body that is not readable JSON at all. */
typealias BodyDecodeFailure = JsonEncodingException

fun Type.rawClass(): Class<*> = Types.getRawType(this)
