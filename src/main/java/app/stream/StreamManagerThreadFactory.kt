/*
 * Lets the delegate factory create each thread, then names it from the owner's counter, so threads
 * come out as YP:SStrmManager[0], then YP:SStrmManager[1], and so on.
 */
package app.stream

import java.util.concurrent.ThreadFactory

class StreamManagerThreadFactory(
    val delegate: ThreadFactory,
    val owner: StreamManager
) : ThreadFactory {
    override fun newThread(runnable: Runnable?): Thread {
        return delegate.newThread(runnable).apply {
            name = "YP:SStrmManager[${owner.threadCounter++}]"
        }
    }
}
