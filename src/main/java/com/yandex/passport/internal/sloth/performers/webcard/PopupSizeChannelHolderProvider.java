/*
 * Provider that builds a new PopupSizeChannelHolder, whose flow replays its latest value to late
 * subscribers, on every get() call; SingletonHolder keeps one provider.
 */
package com.yandex.passport.internal.sloth.performers.webcard;

import javax.inject.Provider;

public final class PopupSizeChannelHolderProvider implements Provider {

    public static final class SingletonHolder {
        public static final PopupSizeChannelHolderProvider INSTANCE = new PopupSizeChannelHolderProvider();
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new PopupSizeChannelHolder();
    }
}
