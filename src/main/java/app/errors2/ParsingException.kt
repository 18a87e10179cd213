package app.errors2

/**
 * An exception whose message is the given input
 * @param input the data used as the message
 * @param type a required type name, not kept
 */
abstract class ParsingException(input: CharSequence?, type: String) : Exception(input?.toString())
