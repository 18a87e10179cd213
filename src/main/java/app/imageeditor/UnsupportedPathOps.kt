package app.imageeditor

/**
 * Path operations that RecordingPath cannot record fail here instead of being drawn unrecorded.
 */
object UnsupportedPathOps {
    fun unsupported(): Nothing = throw UnsupportedOperationException("RecordingPath records only moveTo, lineTo and quadTo")
}
