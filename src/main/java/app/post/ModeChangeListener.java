/*
 * Refreshes the centered post's video when the reported volume mode no longer matches the mute
 * observer, but only while the delegate's fragment is resumed.
 */
package app.post;

import app.volume.VolumeChangeObserver;

import feed.post.ui.FeedPostPresenter;

public final class ModeChangeListener implements VolumeChangeObserver.VolumeListener {
    public final SliderPostDelegate owner;

    public ModeChangeListener(SliderPostDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void onVolumeChanged(int mode) {
        if (owner.getFragment().isResumed()) {
            // Mode 0 counts as muted: mode 0 with muted false, or mode 1 with muted true,
            // refreshes the centered presenter; a matching state or no centered holder does
            // nothing.
            boolean isMute = mode == 0;
            if (owner.getMuteObserver().muted != isMute) {
                FeedPostPresenter feedListItemPresenter = owner.findCenteredHolder();
                if (feedListItemPresenter != null) {
                    owner.refreshVideoPage(feedListItemPresenter);
                }
            }
        }
    }
}
