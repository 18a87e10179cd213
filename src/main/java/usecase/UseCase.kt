package usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A piece of work run on its own dispatcher. Subclasses give the work by overriding one of
 * [execute], [doExecute] or [run]; each of these defaults to the next, and [invoke] runs
 * [execute] on the dispatcher, so calling [execute] directly reaches whichever one is overridden.
 */
abstract class UseCase<P, R>(private val dispatcher: CoroutineDispatcher) {

    open suspend fun run(params: P): R =
        throw UnsupportedOperationException("${javaClass.name} does no work")

    open suspend fun doExecute(params: P): R = run(params)

    open suspend fun execute(params: P): R = doExecute(params)

    open suspend operator fun invoke(params: P): R = withContext(dispatcher) { execute(params) }
}
