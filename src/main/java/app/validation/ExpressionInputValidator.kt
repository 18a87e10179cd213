/*
 * Accepts empty input when allowed; otherwise uses calculateExpression, ignoring the text.
 */
package app.validation

class ExpressionInputValidator(
    allowEmpty: Boolean,
    val calculateExpression: () -> Boolean
) : InputValidator(allowEmpty) {

    override fun matches(input: String): Boolean {
        return (allowEmpty && input.isEmpty()) || calculateExpression()
    }
}
