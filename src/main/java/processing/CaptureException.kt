package processing

/** A capture that could not be taken or processed. */
class CaptureException(message: String?, cause: Throwable?) : Exception(message, cause)
