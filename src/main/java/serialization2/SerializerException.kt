package serialization2

import kotlinx.serialization.SerializationException

/**
 * Both constructors pass only the message to the base class.
 */
open class SerializerException : SerializationException {

    constructor(message: String) : super(message)

    // The second argument is not used.
    constructor(message: String, ignored: Int) : super(message)
}
