package camerastate

import app.dispatch.Reading

/** Watches a camera state; its observers hear of each new reading. */
class StateMonitor {

    fun interface Observer {
        fun onChange(reading: Reading)
    }
}
