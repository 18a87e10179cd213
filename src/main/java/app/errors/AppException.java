package app.errors;

public final class AppException extends RuntimeException {
    // Bit 1 of the mask drops the message, bit 2 drops the cause.
    public AppException(String shortMessage, IllegalArgumentException rootCause, int syntheticMask) {
        super((syntheticMask & 1) != 0 ? null : shortMessage, (syntheticMask & 2) != 0 ? null : rootCause);
    }

    /**
     * Passes message and cause through unchanged, unlike the masked constructor.
     */
    public AppException(String shortMessage, Throwable rootCause) {
        super(shortMessage, rootCause);
    }
}
