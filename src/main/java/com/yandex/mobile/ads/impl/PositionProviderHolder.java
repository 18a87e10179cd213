package com.yandex.mobile.ads.impl;

/** Keeps the provider of the content video's playback position, once there is one. */
class PositionProviderHolder {
    private volatile PositionProvider positionProvider;

    PositionProvider getPositionProvider() {
        return positionProvider;
    }

    void setPositionProvider(PositionProvider positionProvider) {
        this.positionProvider = positionProvider;
    }
}
