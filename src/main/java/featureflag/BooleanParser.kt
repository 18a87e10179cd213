/*
 * Parses text as Boolean: anything other than "true", ignoring case, succeeds as false.
 */
package featureflag

import parsing.ValueParser

class BooleanParser : ValueParser<Boolean> {

    override fun parse(text: String): Result<Boolean> {
        return Result.success(text.toBoolean())
    }

}
