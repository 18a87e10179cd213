package usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A piece of work run on its own dispatcher. Subclasses give the work by overriding one of
 * [doExecute], [execute] or [run]; each of these defaults to the next, and [invoke] runs
 * [doExecute] on the dispatcher.
 */
abstract class UseCase<P, R>(private val dispatcher: CoroutineDispatcher) {

    open suspend fun run(params: P): R =
        throw UnsupportedOperationException("${javaClass.name} does no work")

    open suspend fun execute(params: P): R = run(params)

    open suspend fun doExecute(params: P): R = execute(params)

    open suspend operator fun invoke(params: P): R = withContext(dispatcher) { doExecute(params) }
}
