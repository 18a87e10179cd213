/*
 * Keeps url bans in memory as expiry timestamps and persists each ban to SharedPreferences through
 * tasks posted on the main handler. attach must succeed before ban; bans made earlier stay in
 * memory only and are logged as errors.
 */
package app.image4;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.tasks2.TaskRunnable2;
import logging.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SharedPrefsBanStore implements BanStore {
    @NonNull public final ConcurrentHashMap<String, Long> bannedUntil =
        new ConcurrentHashMap<>(64);

    @NonNull public final AtomicBoolean attached = new AtomicBoolean(false);
    public ImageLoader.MainHandler handler;

    @NonNull public final SharedPreferences prefs;

    @Override
    public final void attach(@NonNull ImageLoader.MainHandler handler) {
        if (attached.compareAndSet(false, true)) {
            this.handler = handler;
            // compareAndSet lets only the first attach store the handler and post this task; later
            // calls are just logged.
            handler.post(new TaskRunnable2(11, this));
        } else
            Logger.e("Attempted to initialize banhammer twice");
    }

    @Override
    public final boolean isBanned(@NonNull String request) {
        final Long banTimestamp = bannedUntil.get(request);
        if (banTimestamp == null)
            return false;

        // A url stays banned while its expiry is still in the future. With an expiry of 1000, now
        // 900 gives -100, which means banned, while now 1000 gives 0, which means free. Expired
        // entries are left in the map.
        return System.currentTimeMillis() - banTimestamp < 0;
    }

    @Override
    public final void ban(@NonNull String request) {
        // Expiry is now plus 12 hours, that is 43,200,000 ms.
        final long timestamp = System.currentTimeMillis() + BAN_DURATION_MS;
        bannedUntil.put(request, timestamp);
        // The in-memory ban above is applied even when persisting is skipped here.
        if (attached.get() && handler != null)
            handler.post(new PersistBanTask(this, request, timestamp));
        else
            Logger.e("Attempted to ban url before initializing banhammer");
    }

    public static final long BAN_DURATION_MS = TimeUnit.HOURS.toMillis(12L);

    public SharedPrefsBanStore(@NonNull Context context) {
        prefs = context.getSharedPreferences("alicekit_images_banhammer_preferences", Context.MODE_PRIVATE);
    }
}
