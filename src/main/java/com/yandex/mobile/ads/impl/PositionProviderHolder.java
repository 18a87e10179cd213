package com.yandex.mobile.ads.impl;

/** Keeps the provider of the content video's playback position, once there is one. */
class PositionProviderHolder {
    private volatile PositionProvider positionProvider;
    private volatile PositionProvider fallbackProvider;

    PositionProvider getPositionProvider() {
        return positionProvider;
    }

    /** The position to fall back on while no provider is set (none until one is set). */
    PositionProvider getFallbackProvider() {
        return fallbackProvider;
    }

    void setPositionProvider(PositionProvider positionProvider) {
        this.positionProvider = positionProvider;
    }
}
