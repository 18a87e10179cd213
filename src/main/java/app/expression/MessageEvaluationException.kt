/*
 * Evaluation error that carries only a caller-supplied message and no cause.
 */
package app.expression

class MessageEvaluationException(message: String) : EvaluationException(message, null)
