/*
 * When run, writes one ban's expiry time under its key into the store's SharedPreferences, using
 * apply.
 */
package app.image4;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class PersistBanTask implements Runnable {
    @NonNull public final SharedPrefsBanStore store;
    @NonNull public final String key;
    /**
     * Expiry in epoch milliseconds, as computed by SharedPrefsBanStore.ban.
     */
    public final long timestamp;

    public PersistBanTask(@NonNull SharedPrefsBanStore store, @NonNull String key, long timestamp) {
        this.store = store;
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        final SharedPreferences.Editor editor = store.prefs.edit();
        editor.putLong(key, timestamp).apply();
    }
}
