package reflection

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import safecall.SafeCallGuard

/**
 * Безопасный helper-класс для reflection-операций.
 * Не бросает исключений и не крашит приложение.
 */
object ReflectionUtils {

    /**
     * Находит класс по имени.
     * Если не найден — вернёт null.
     */
    @JvmStatic
    fun forName(className: String): Class<*>? {
        // While the guard reports this class disabled, lookups return null without touching the
        // class loader.
        if (SafeCallGuard.isDisabled(ReflectionUtils::class.java)) return null
        return try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            SafeCallGuard.handleError(t, ReflectionUtils::class.java)
            null
        }
    }

    /**
     * Ищет метод по имени и параметрам.
     * Если метод не найден, возвращает null.
     */
    @JvmStatic
    fun findMethod(
        clazz: Class<*>,
        methodName: String,
        vararg paramTypes: Class<*>
    ): Method? {
        if (SafeCallGuard.isDisabled(ReflectionUtils::class.java)) return null
        return try {
            // getMethod finds only public methods, inherited ones included; a non-public method
            // yields null here.
            clazz.getMethod(methodName, *paramTypes)
        } catch (e: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            SafeCallGuard.handleError(t, ReflectionUtils::class.java)
            null
        }
    }

    /**
     * Вызывает метод через reflection.
     * Ошибки доступа и вызова подавляются, прочие передаются в SafeCallGuard.
     */
    @JvmStatic
    fun invokeMethod(
        clazz: Class<*>,
        instance: Any?,
        method: Method,
        vararg args: Any?
    ): Any? {
        if (SafeCallGuard.isDisabled(ReflectionUtils::class.java)) return null
        return try {
            // cast throws ClassCastException when the instance is not a clazz; that failure
            // reaches the guard rather than the quiet null branches.
            val target = if (instance != null) clazz.cast(instance) else instance
            method.invoke(target, *args)
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InvocationTargetException) {
            null
        } catch (t: Throwable) {
            SafeCallGuard.handleError(t, ReflectionUtils::class.java)
            null
        }
    }
}
