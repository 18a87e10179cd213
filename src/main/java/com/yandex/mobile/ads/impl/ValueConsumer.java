package com.yandex.mobile.ads.impl;

/**
 * An action applied to one value, e.g. one listener of a dispatcher; implementations cast the value to
 * the type they handle.
 */
public interface ValueConsumer {
    void accept(Object value);
}
