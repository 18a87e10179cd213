package playback.tracking

import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicLong

/**
 * Sends tracking events of a playback. Each event is sent on [executor]; an event whose send fails
 * is kept in [pendingStore], and when the executor refuses the task the event goes out through
 * [backupSender] on the calling thread. Every [flushInterval] successful sends a follow-up task
 * runs on the executor.
 */
class TrackingReporter(
    @JvmField val sender: EventSender,
    @JvmField val pendingStore: PendingStore,
    @JvmField val serializer: EventSerializer,
    @JvmField val backupSender: BackupSender,
    @JvmField val executor: ExecutorService,
    @JvmField val flushInterval: Long,
) {
    /** Successful sends so far. */
    @JvmField
    val sentCount = AtomicLong(0)

    /** Sends a batch of events; the future completes when the send is done. */
    fun interface EventSender {
        fun send(events: List<*>): Future<*>
    }

    /** Keeps serialized events whose send failed. */
    fun interface PendingStore {
        fun save(serialized: String)

        /** Hands over the kept events and forgets them; a store that keeps none has nothing to give. */
        fun takeAll(): List<String> = emptyList()
    }

    fun interface EventSerializer {
        fun serialize(event: Map<*, *>): String
    }

    /** Sends a serialized event directly, without the executor. */
    fun interface BackupSender {
        fun send(serialized: String)
    }
}
