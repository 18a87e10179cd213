package imaging

/** A source of camera images; its listener hears when new images are available. */
interface ImageReaderSource {

    /** Hears that [source] has new images; counts them and hands them on. */
    interface Listener {
        fun incrementAndDispatch(source: ImageReaderSource)
    }
}
