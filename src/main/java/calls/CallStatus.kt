package calls

/** How a call ended. */
enum class CallStatus {
    InvokeError,
}
