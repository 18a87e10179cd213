package app.text

object CodecFilter {
    /** Appends the flag and the closing character, and gives the builder's text. */
    @JvmStatic
    fun appendBoolean(builder: StringBuilder, value: Boolean, end: Char): String =
        builder.append(value).append(end).toString()

    /** A new builder that starts with [text]. */
    @JvmStatic
    fun newBuilderWith(text: String): StringBuilder = StringBuilder(text)
}
