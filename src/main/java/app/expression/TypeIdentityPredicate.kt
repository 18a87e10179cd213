/*
 * Strict type check that passes only exact matches, with a shared stateless Instance.
 */
package app.expression

class TypeIdentityPredicate : (ValueType, ValueType) -> Boolean {
    override fun invoke(type: ValueType, declaredType: ValueType): Boolean = type == declaredType

    companion object {
        val Instance = TypeIdentityPredicate()
    }
}
