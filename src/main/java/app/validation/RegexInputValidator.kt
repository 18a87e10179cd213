/*
 * Accepts empty input when allowed; otherwise the whole text must match regex.
 */
package app.validation

import kotlin.text.Regex

class RegexInputValidator(
    val regex: Regex,
    allowEmpty: Boolean
) : InputValidator(allowEmpty) {

    override fun matches(input: String): Boolean {
        return (allowEmpty && input.isEmpty()) || regex.matches(input)
    }
}
