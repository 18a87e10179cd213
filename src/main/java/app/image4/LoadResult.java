package app.image4;

/** How a load ended; the failure tracker counts failures and loads from the network. */
public enum LoadResult {
    FAILED,
    SUCCEED_FROM_NETWORK,
}
