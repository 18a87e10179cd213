package com.yandex.mobile.ads.impl;

/**
 * Holds the playback status of one video ad. In Java, so that callers may read both
 * {@code getStatus()} and the property {@code status}.
 */
public class VideoAdStatusController {

    private volatile PlaybackStatus status = PlaybackStatus.IDLE;

    public PlaybackStatus getStatus() {
        return status;
    }

    public void setStatus(PlaybackStatus status) {
        this.status = status;
    }

    public boolean hasStatus(PlaybackStatus status) {
        return this.status == status;
    }

    /** Back to IDLE, as before the ad was first prepared. */
    public void reset() {
        status = PlaybackStatus.IDLE;
    }
}
