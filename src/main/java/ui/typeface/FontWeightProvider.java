/*
 * Maps a numeric font weight to a typeface. The default getTypefaceFor sorts weights into the four
 * named styles. defaultProvider returns null for every named style, but on API 28 and newer it
 * builds a typeface of the exact weight from the system default instead.
 */
package ui.typeface;


import android.graphics.Typeface;
import android.os.Build;

public interface FontWeightProvider {
    static FontWeightProvider defaultProvider = new FontWeightProvider() {
        @Override
        public final Typeface getBold() { return null; }

        @Override
        public final Typeface getLight() { return null; }

        @Override
        public final Typeface getMedium() { return null; }

        @Override
        public final Typeface getRegular() { return null; }

        @Override
        public final Typeface getTypefaceFor(int weight) {
            if (Build.VERSION.SDK_INT >= 28) {
                // The false argument means not italic.
                return Typeface.create(Typeface.DEFAULT, weight, false);
            }
            // Below API 28 this falls back to the bucketing, which yields null here because every
            // named getter returns null.
            return FontWeightProvider.super.getTypefaceFor(weight);
        }
    };

    Typeface getBold();
    Typeface getLight();
    Typeface getMedium();
    Typeface getRegular();

    default Typeface getTypefaceFor(int weight) {
        // Example: 300 gives light, 400 regular, 500 medium and 700 bold. A negative weight fails
        // every range and also gets bold.
        if (weight >= 0 && weight < 350) {
            return getLight();
        } else if (weight >= 350 && weight < 450) {
            return getRegular();
        } else if (weight >= 450 && weight < 600) {
            return getMedium();
        } else {
            return getBold();
        }
    }
}
