package app.expression

/** The type of an expression value or of a declared function argument. */
enum class ValueType {
    INTEGER,
    NUMBER,
}
