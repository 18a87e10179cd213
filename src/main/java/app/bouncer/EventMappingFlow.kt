/*
 * Turns a shared flow of raw events into a flow of actions: collecting it collects eventStore and
 * passes each value downstream wrapped in BouncerAction.ProcessEvent.
 */
package app.bouncer

import kotlinx.coroutines.flow.MutableSharedFlow
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerEventMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EventMappingFlow(
    val eventStore: MutableSharedFlow<Any>,
    val eventMapper: BouncerEventMapper,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Each collect subscribes to eventStore anew and, being a shared flow collection, only
        // ends when cancelled.
        eventStore.collect(EventMappingCollector<Any>(collector, eventMapper))
    }

    /**
     * A value that is not a BouncerEvent throws on the cast in emit.
     */
    class EventMappingCollector<T>(
        val downstream: FlowCollector<Any>,
        val eventMapper: BouncerEventMapper,
    ) : FlowCollector<Any> {
        // Every incoming event is passed on wrapped in a process-event action.
        override suspend fun emit(value: Any) =
            downstream.emit(BouncerAction.ProcessEvent(value as BouncerEvent))
    }
}
