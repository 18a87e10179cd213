/*
 * Holds final references to a SliderPostDelegate and a FeedPostItem together with an int
 * requestId.
 */
package app.post;

import feed.items.FeedPostItem;

public final class PendingRequest {
    public final SliderPostDelegate owner;
    public final FeedPostItem request;
    public final int requestId;

    public PendingRequest(SliderPostDelegate owner, FeedPostItem request, int requestId) {
        this.owner = owner;
        this.request = request;
        this.requestId = requestId;
    }
}
