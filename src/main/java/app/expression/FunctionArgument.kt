/*
 * Describes one declared function parameter: its value type and whether it is variadic.
 */
package app.expression

data class FunctionArgument(val type: ValueType, val isVariadic: Boolean)
