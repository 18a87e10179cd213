package app.resources;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/** Reads resources for views that only have a context at hand. */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    /** Turns color resource ids into color values, taking the context's theme into account. */
    public static final class ColorResolver {

        private ColorResolver() {
        }

        /** The color value of {@code colorRes} as the context resolves it. */
        public static int getColor(Context context, @ColorRes int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }
}
