package annotations

/**
 * Marks a declaration whose API may still change.
 */
@Retention(AnnotationRetention.BINARY)
annotation class Experimental
