package camerastate

/** A camera as its state observers see it. */
interface CameraInstance {

    /** Where the camera is in its open/close life cycle. */
    enum class State {
        PENDING_OPEN,
        OPENING,
        OPEN,
        CLOSING,
        CLOSED,
        RELEASING,
        RELEASED,
    }
}
