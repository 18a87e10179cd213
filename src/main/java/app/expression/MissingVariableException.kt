/*
 * Evaluation error for an absent variable that exposes the variable's name to handlers.
 */
package app.expression

class MissingVariableException(val variableName: String) : EvaluationException("Variable '$variableName' is missing.", null)
