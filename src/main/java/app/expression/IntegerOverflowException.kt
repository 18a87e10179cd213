/*
 * Evaluation error for integer overflow that quotes the failing expression and has no cause.
 */
package app.expression

class IntegerOverflowException(expression: String) : EvaluationException("Failed to evaluate [$expression]. Integer overflow.", null)
