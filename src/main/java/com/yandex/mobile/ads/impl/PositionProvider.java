package com.yandex.mobile.ads.impl;

/** A playback position of the content video, in ms. */
class PositionProvider {
    private final long position;

    public PositionProvider(long position) {
        this.position = position;
    }

    long getPosition() {
        return position;
    }
}
