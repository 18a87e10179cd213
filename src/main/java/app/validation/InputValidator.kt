package app.validation

/**
 * Checks the text typed into a field; [allowEmpty] lets an empty input pass.
 */
abstract class InputValidator(val allowEmpty: Boolean) {
    abstract fun matches(input: String): Boolean
}
