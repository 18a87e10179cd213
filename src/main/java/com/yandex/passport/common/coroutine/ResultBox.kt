@file:JvmName("ResultBox")

package com.yandex.passport.common.coroutine

/**
 * [value], the answer of a `Result`-returning suspend call, boxed in its [Result] as the call's
 * frames hand it on (Java can't call `Result`'s constructor).
 */
fun boxResult(value: Any?): Any = Result.success(value)
