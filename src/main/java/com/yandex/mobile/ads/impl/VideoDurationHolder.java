package com.yandex.mobile.ads.impl;

/** Keeps the duration of the content video that ads are placed in, in ms (C.TIME_UNSET until known). */
class VideoDurationHolder {
    private volatile long duration = androidx.media3.common.C.TIME_UNSET;

    long getDuration() {
        return duration;
    }

    void setDuration(long duration) {
        this.duration = duration;
    }
}
