package processing

/** One capture waiting for its processed result; told the outcome on the main executor. */
interface ProcessingRequest {

    fun onFinalResult(result: Any?)

    fun onProcessFailure(error: CaptureException)
}
