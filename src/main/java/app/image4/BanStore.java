package app.image4;

import androidx.annotation.NonNull;

/**
 * contains url->timestamp entries for all banned urls
 */
public interface BanStore {
    /**
     * Must be called once before ban() can persist anything.
     */
    public void attach(@NonNull ImageLoader.MainHandler handler);

    public boolean isBanned(@NonNull String request);

    public void ban(@NonNull String request);
}
