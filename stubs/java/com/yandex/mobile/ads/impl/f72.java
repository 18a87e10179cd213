// Stands in for the maker's ads SDK (its internals are not in the tree), under its shrunk names;
// only the members the app calls.
package com.yandex.mobile.ads.impl;

/** A listener of a loading step: a message or a failure. */
public interface f72 {
    void onMessage(String message);

    void onError(Exception error);

    /** Delivers events to the {@link #listener}; the static methods are the posted deliveries. */
    final class a_2 {
        public final f72 listener;

        public a_2(f72 listener) {
            this.listener = listener;
        }

        public static void a(a_2 dispatcher, Exception error) {
            dispatcher.listener.onError(error);
        }

        public static void d(a_2 dispatcher, String message) {
            dispatcher.listener.onMessage(message);
        }
    }
}
