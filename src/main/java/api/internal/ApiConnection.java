package api.internal;

/**
 * A connection to one service API that calls ({@link ApiCallHandler}) run on.
 */
public class ApiConnection<O> {
}
