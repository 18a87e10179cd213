package api.internal;

/**
 * Holds the calls that a connection tracks ({@link ApiCallHandler#track}).
 */
public class BackButtonBinder {
}
