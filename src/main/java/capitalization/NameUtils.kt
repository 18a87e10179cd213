package capitalization

/** Case helpers for names made of ASCII letters. */
object NameUtils {
    @JvmStatic
    fun isUpperAt(index: Int, text: String): Boolean = text[index] in 'A'..'Z'

    /** Lowers every ASCII capital of [text]; other characters stay. */
    @JvmStatic
    fun decapitalize(text: String): String =
        String(CharArray(text.length) { text[it].let { c -> if (c in 'A'..'Z') c.lowercaseChar() else c } })
}
