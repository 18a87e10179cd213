package usecase

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A piece of work run on its own dispatcher whose outcome is a [Result]. Subclasses override
 * [execute] or [run] ([execute] defaults to [run]); [invoke] and [executeSuspend] run it on the
 * dispatcher and turn a thrown exception (other than cancellation) into a failed Result.
 */
abstract class AbstractUseCase<P, R>(private val dispatcher: CoroutineDispatcher) {

    open suspend fun run(params: P): Result<R> =
        throw UnsupportedOperationException("${javaClass.name} does no work")

    open suspend fun execute(params: P): Result<R> = run(params)

    open suspend operator fun invoke(params: P): Result<R> = withContext(dispatcher) {
        try {
            execute(params)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun executeSuspend(parameters: P): Result<R> = invoke(parameters)
}
