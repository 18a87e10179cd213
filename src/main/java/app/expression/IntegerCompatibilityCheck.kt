package app.expression

class IntegerCompatibilityCheck(private val owner: TypeChecker) : (ValueType, ValueType) -> Boolean {
    override fun invoke(type: ValueType, declaredType: ValueType): Boolean {
        // Identical types always match before any widening rule applies.
        if (type == declaredType) return true

        // An integer argument is also accepted where a number is declared
        return when (type) {
            ValueType.INTEGER -> when (declaredType) {
                ValueType.NUMBER -> true
                else -> false
            }
            else -> false
        }
    }
}
