package safecall

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Guards calls of a class: once a call of the class has failed, the class is disabled. Hands on to
 * facebook-core's crash shield.
 */
object SafeCallGuard {

    @JvmStatic
    fun isDisabled(owner: Any): Boolean = CrashShieldHandler.isObjectCrashing(owner)

    @JvmStatic
    fun handleError(throwable: Throwable, owner: Any) = CrashShieldHandler.handleThrowable(throwable, owner)
}
