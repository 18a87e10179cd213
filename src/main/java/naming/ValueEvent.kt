package naming

/** A name in code: a plain identifier, or a special name in angle brackets such as `<init>`. */
class ValueEvent private constructor(val identifier: String, val isSpecial: Boolean) {
    override fun toString(): String = identifier

    companion object {
        @JvmStatic
        fun of(name: String): ValueEvent = ValueEvent(name, name.startsWith("<"))

        /** True for a non-empty identifier with none of the characters that separate names. */
        @JvmStatic
        fun isValid(name: String): Boolean = name.isNotEmpty() && name.none { it in ".;[]/<>:\\" }
    }
}
