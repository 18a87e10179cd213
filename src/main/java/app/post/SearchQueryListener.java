/*
 * When the feed id changes, tells the centered presenter, if one exists, to animate its mute
 * button, passing true for a non-null id and false when the id becomes null.
 */
package app.post;

import app.feed.HiddenFeedItemsHolder;

import feed.post.ui.FeedPostPresenter;

public final class SearchQueryListener implements HiddenFeedItemsHolder.FeedIdListener {
    public final SliderPostDelegate owner;

    public SearchQueryListener(SliderPostDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onFeedIdChanged(String id) {
        FeedPostPresenter feedListItemPresenter = owner.findCenteredHolder();
        if (feedListItemPresenter != null) {
            owner.animateMuteButton(
                feedListItemPresenter, id != null
            );
        }
    }
}
