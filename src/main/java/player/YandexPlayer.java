package player;

import ru.yandex.video.player.PlayerAnalyticsObserver;

/**
 * A video player whose items are of type {@code H}, as the list player and the AB config see it:
 * observers follow its events, its volume mutes or unmutes it, and it tells whether it is playing,
 * and whether what plays is an ad.
 */
public interface YandexPlayer<H> {
    void addObserver(PlayerListener<? super H> observer);

    void removeObserver(PlayerListener<? super H> observer);

    void setVolume(float value);

    void addAnalyticsObserver(PlayerAnalyticsObserver observer);

    void removeAnalyticsObserver(PlayerAnalyticsObserver observer);

    boolean isPlaying();

    boolean isPlayingAd();

    /** Played position, in milliseconds. */
    long currentPosition();

    /** Length of what plays, in milliseconds; zero or less while unknown. */
    long duration();
}
