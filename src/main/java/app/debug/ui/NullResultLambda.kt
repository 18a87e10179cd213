package app.debug.ui

import kotlin.jvm.internal.Lambda

// Ignores its argument and always returns null.
class NullResultLambda(arity: Int) : Lambda<Any?>(arity), kotlin.jvm.functions.Function1<Any?, Any?> {
  /**
   * Any argument, including null, yields null.
   */
  override fun invoke(value: Any?): Any? = null

  companion object {
    /**
     * Shared single instance with arity 1, matching Function1.
     */
    @JvmField val INSTANCE = NullResultLambda(1)
  }
}
