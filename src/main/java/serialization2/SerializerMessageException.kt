/*
 * SerializerException subclass with only the single-message constructor.
 */
package serialization2

class SerializerMessageException : SerializerException {

    constructor(message: String) : super(message)
}
