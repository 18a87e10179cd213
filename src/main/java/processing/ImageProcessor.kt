package processing

/** Turns a captured image into the result its request asked for. */
interface ImageProcessor {

    /** Processes [input]; a capture that cannot be processed throws [CaptureException]. */
    @Throws(CaptureException::class)
    fun process(input: Input): Any?

    /** A captured image together with the request it answers. */
    class Input(private val request: ProcessingRequest, @JvmField val image: Any?) {
        fun request(): ProcessingRequest = request
    }
}
