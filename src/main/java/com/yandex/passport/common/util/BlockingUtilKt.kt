/*
 * Runs suspend blocks on the calling thread through runBlocking and reports the outcome as a
 * Result. The Catching variants turn any exception into a failure. The Safe variants catch only
 * InterruptedException, setting the interrupt flag again before they return the failure.
 */
package com.yandex.passport.common.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

fun <T> runBlockingCatchingFlat(block: suspend CoroutineScope.() -> Result<T>): Result<T> {
    // runCatching around the block makes an exception a failure, and getOrElse flattens that
    // nesting, so a Result the block returns passes through unchanged.
    return runCatching { runBlockingSafeFlat { runCatching { block() }.getOrElse { Result.failure(it) } } }.getOrElse { Result.failure(it) }
}

fun <T> runBlockingCatching(block: suspend CoroutineScope.() -> T): Result<T> {
    return runCatching { runBlockingSafeFlat { runCatching { block() } } }.getOrElse { Result.failure(it) }
}

fun <T> runBlockingSafeFlat(block: suspend CoroutineScope.() -> Result<T>): Result<T> {
    return try {
        runBlocking(block = block)
    } catch (e: InterruptedException) {
        // keep the interrupt flag set for the caller
        Thread.currentThread().interrupt()
        Result.failure(e)
    }
}

fun <T> runBlockingSafe(block: suspend CoroutineScope.() -> T): Result<T> {
    return try {
        // Exceptions other than InterruptedException thrown by the block reach the caller.
        Result.success(runBlocking(block = block))
    } catch (e: InterruptedException) {
        // keep the interrupt flag set for the caller
        Thread.currentThread().interrupt()
        Result.failure(e)
    }
}
