package app.text

/** Text joins of the export's file names. */
object EventDataFactory {

    /** [name] followed by [extension], which carries its own dot (".png"). */
    @JvmStatic
    fun withExtension(name: String, extension: String): String = name + extension
}
