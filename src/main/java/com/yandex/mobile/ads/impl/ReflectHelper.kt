package com.yandex.mobile.ads.impl

/** Reaches an optional library's classes by name; a class or call that fails gives null. */
class ReflectHelper {

    fun findClass(className: String): Class<*>? = try {
        Class.forName(className)
    } catch (e: ClassNotFoundException) {
        null
    } catch (e: LinkageError) {
        null
    }

    /** Calls the public static method of [clazz] that takes arguments of the given values' types. */
    fun invokeStaticMethod(clazz: Class<*>, methodName: String, vararg args: Any): Any? = try {
        clazz.methods.firstOrNull { method ->
            method.name == methodName && method.parameterTypes.size == args.size &&
                method.parameterTypes.indices.all { method.parameterTypes[it].isInstance(args[it]) }
        }?.invoke(null, *args)
    } catch (e: ReflectiveOperationException) {
        Logger.logError(e)
        null
    }
}
