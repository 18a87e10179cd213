/*
 * Remembers the latest default quality its analytics observer is told about and returns it as the
 * UserQualityInfoProvider value.
 */
package app.tracking;

import org.jetbrains.annotations.NotNull;

import app.quality.UserQualityInfoProvider;
import ru.yandex.video.player.PlayerAnalyticsObserver;

public final class IntegerValueHolder implements UserQualityInfoProvider {
    public Integer value;
    @NotNull
    public final PlayerAnalyticsObserver listener = new PlayerAnalyticsObserver() {
        @Override
        public final void onDefaultQualityChanged(Integer quality) {
            // Writes the enclosing holder's field, so getValue yields null before the first
            // callback and again whenever a null quality is reported.
            value = quality;
        }
    };

    @Override
    public final Integer getValue() {
        return this.value;
    }
}
