package camerastate

import preview.StreamStateWatcher
import java.util.concurrent.atomic.AtomicBoolean

/** Camera state that observers follow; each new state reaches them as a [Snapshot]. */
class ObservableState {

    /** One registered observer; once [active] is false it ignores further snapshots. */
    class ObserverEntry(@JvmField val observer: StreamStateWatcher) {
        @JvmField
        val active = AtomicBoolean(true)
    }

    /** The camera state at the moment it was posted to an observer. */
    class Snapshot(@JvmField val state: CameraInstance.State)
}
