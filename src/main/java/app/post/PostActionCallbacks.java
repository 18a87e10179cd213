/*
 * Turns presenter callbacks for one post into FeedAction view actions sent through the owning
 * delegate's MVI channel. The long tap, remove and selection actions carry the stored
 * PostMetadata, while the tap action carries the post id read from the content.
 */
package app.post;

import com.yandex.rhythm.post.PostMetadata;

import feed.items.FeedPostContent;
import feed.post.ui.FeedPostPresenter;

import feed3.FeedAction;

public final class PostActionCallbacks implements FeedPostPresenter.PostActionCallback {
    public final SliderPostDelegate owner;
    public final FeedPostContent collection;
    public final int position;
    public final PostMetadata metadata;

    public PostActionCallbacks(
        SliderPostDelegate delegate, FeedPostContent collection, int position, PostMetadata metadata
    ) {
        this.owner = delegate;
        this.collection = collection;
        this.position = position;
        this.metadata = metadata;
    }

    @Override
    public final void onLongTap() {
        owner.getMviViewActions().sendViewAction(new FeedAction.PostProfileClick(metadata));
    }

    @Override
    public final void onRemove() {
        owner.getMviViewActions().sendViewAction(new FeedAction.PostNavigationButtonClick(metadata));
    }

    /**
     * The selected flag is passed unchanged into PostSwitchDescriptionClick alongside the
     * metadata.
     */
    @Override
    public final void onSelectedChanged(boolean selected) {
        owner.getMviViewActions()
            .sendViewAction(new FeedAction.PostSwitchDescriptionClick(selected, metadata));
    }

    /**
     * getPostId is read from collection on each tap, not captured when the callback is built.
     */
    @Override
    public final void onTap() {
        owner.getMviViewActions()
            .sendViewAction(new FeedAction.PostStatusLabelClick(collection.getPostId()));
    }
}
