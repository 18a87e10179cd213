package usecase

import com.yandex.passport.common.domain.RetryPolicy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.withContext

/**
 * A piece of work run on its own dispatcher. Subclasses give the work by overriding one of
 * [execute], [doExecute] or [run]; each of these defaults to the next, and [invoke] runs
 * [execute] on the dispatcher, so calling [execute] directly reaches whichever one is overridden.
 */
abstract class UseCase<P, R>(private val dispatcher: CoroutineDispatcher) {

    /** The use case a retrying task runs; null for use cases that do their own work. */
    private var retried: AbstractUseCase<P, R>? = null

    /**
     * A retrying task around [useCase]: [run] runs it, each try limited to [timeoutMs] when that is
     * above 0, and retries a failed try up to [retryCount] times while [shouldRetry] allows,
     * waiting [policy] before each retry; the last failure is thrown.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(dispatcher: CoroutineDispatcher, useCase: AbstractUseCase<*, *>) : this(dispatcher) {
        retried = useCase as AbstractUseCase<P, R>
    }

    open var timeoutMs: Long = 0L
    open var retryCount: Int = 0
    open lateinit var policy: RetryPolicy

    open fun shouldRetry(throwable: Throwable): Boolean = true

    open suspend fun run(params: P): R {
        val useCase = retried ?: throw UnsupportedOperationException("${javaClass.name} does no work")
        var attempt = 0
        while (true) {
            val result = if (timeoutMs > 0) {
                withTimeoutOrNull(timeoutMs) { useCase(params) }
                    ?: Result.failure(TimeoutException("Try timed out after $timeoutMs ms"))
            } else {
                useCase(params)
            }
            val error = result.exceptionOrNull() ?: return result.getOrThrow()
            if (attempt >= retryCount || !shouldRetry(error)) throw error
            attempt++
            delay(policy.delayMs(attempt))
        }
    }

    open suspend fun doExecute(params: P): R = run(params)

    open suspend fun execute(params: P): R = doExecute(params)

    open suspend operator fun invoke(params: P): R = withContext(dispatcher) { execute(params) }

    companion object {
        /** A retrying task's tries ([run]) as the `Result` that its Java resume frame hands on. */
        @JvmStatic
        @JvmName("baseOperation\$suspendImpl")
        suspend fun <P, R> baseOperation(useCase: UseCase<P, R>, params: P): Result<R> = runCatching { useCase.run(params) }
    }
}
