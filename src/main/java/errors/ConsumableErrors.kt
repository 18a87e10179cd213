package errors

/**
 * Model classes whose parse failures are reported and read as null instead of failing the whole
 * response. None is listed yet, so every parse failure is rethrown.
 */
object ConsumableErrors {
    val types: Set<Class<*>> = emptySet()
}
