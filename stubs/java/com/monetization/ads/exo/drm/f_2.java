// Stand-in for the maker's outside ads library (not the real library): DRM session event listener and
// its dispatcher.
package com.monetization.ads.exo.drm;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

/** Listener for DRM key events of one media period. */
public interface f_2 {

    default void onDrmKeysLoaded(int windowIndex, Object mediaPeriodId) {}

    default void onDrmKeysRemoved(int windowIndex, Object mediaPeriodId) {}

    /** Sends events to every added listener on that listener's handler. */
    final class a_2 {
        private static final class Entry {
            final Handler handler;
            final f_2 listener;

            Entry(Handler handler, f_2 listener) {
                this.handler = handler;
                this.listener = listener;
            }
        }

        public final int windowIndex;
        public final Object mediaPeriodId;
        private final CopyOnWriteArrayList<Entry> entries = new CopyOnWriteArrayList<>();

        public a_2(int windowIndex, Object mediaPeriodId) {
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
        }

        public void addListener(Handler handler, f_2 listener) {
            entries.add(new Entry(handler, listener));
        }

        /** Keys loaded. */
        public void a() {
            for (Entry entry : entries) {
                entry.handler.post(() -> d(this, entry.listener));
            }
        }

        /** Keys removed. */
        public void b() {
            for (Entry entry : entries) {
                entry.handler.post(() -> e(this, entry.listener));
            }
        }

        public static void d(a_2 dispatcher, f_2 listener) {
            listener.onDrmKeysLoaded(dispatcher.windowIndex, dispatcher.mediaPeriodId);
        }

        public static void e(a_2 dispatcher, f_2 listener) {
            listener.onDrmKeysRemoved(dispatcher.windowIndex, dispatcher.mediaPeriodId);
        }
    }
}
