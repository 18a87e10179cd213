package api.internal;

import api.ApiClient;

/**
 * Client whose operation always fails because it is not available without a connection.
 */
public class ConnectionlessUnsupportedException
        extends ApiClient {

    public final String message;

    public ConnectionlessUnsupportedException() {
        this.message = "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }

    @Override
    public final void connect() {
        throw new UnsupportedOperationException(this.message);
    }
}
