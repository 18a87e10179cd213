// Stands in for the maker's ads SDK (its internals are not in the tree), under its shrunk names;
// only the members the app calls.
package com.yandex.mobile.ads.impl;

/** A listener that hears of failures. */
public interface tf_2 {
    void onError(Exception error);

    /** Delivers failures to the {@link #listener}; the static method is the posted delivery. */
    final class a_2 {
        public final tf_2 listener;

        public a_2(tf_2 listener) {
            this.listener = listener;
        }

        public static void b(a_2 dispatcher, Exception error) {
            dispatcher.listener.onError(error);
        }
    }
}
