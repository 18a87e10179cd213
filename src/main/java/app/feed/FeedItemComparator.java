package app.feed;

import app.post2.PostItemWithStreams;

import java.util.Comparator;

/**
 * Orders a post's items by their position in the post.
 */
public final class FeedItemComparator implements Comparator<PostItemWithStreams> {
    @Override
    public final int compare(PostItemWithStreams a, PostItemWithStreams b) {
        int result;
        result = Integer.compare(a.getItem().getPosition(), b.getItem().getPosition());
        return result;
    }
}
