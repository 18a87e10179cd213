package serialization2

import Ui.m_2

/**
 * Both constructors pass only the message to the base class.
 */
open class SerializerException : m_2 {

    constructor(message: String) : super(message)

    // The second argument is not used.
    constructor(message: String, ignored: Int) : super(message)
}
