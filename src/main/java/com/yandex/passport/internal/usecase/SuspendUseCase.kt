package com.yandex.passport.internal.usecase

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A use case whose work is a suspend function returning a [Result]; [invoke] runs it on the
 * dispatcher given at construction.
 */
abstract class SuspendUseCase<P, R>(private val dispatcher: CoroutineDispatcher) {

    abstract suspend fun execute(params: P): Result<R>

    suspend operator fun invoke(params: P): Result<R> = withContext(dispatcher) { execute(params) }

    /** Brackets one execution of a use case; an execution ends when its scope is closed. */
    class ExecutionScope : Closeable {
        @Volatile
        var isClosed: Boolean = false
            private set

        override fun close() {
            isClosed = true
        }
    }
}
