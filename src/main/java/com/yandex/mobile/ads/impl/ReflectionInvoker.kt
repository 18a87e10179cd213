package com.yandex.mobile.ads.impl

/** Calls a public no-argument method by name on an object whose class the SDK doesn't link against. */
internal object ReflectionInvoker {

    /** The method's result, or null when the method is missing or throws. */
    fun invoke(target: Any, methodName: String): Any? =
        try {
            target.javaClass.getMethod(methodName).invoke(target)
        } catch (e: Exception) {
            null
        }
}
