package ui.blur;

import android.graphics.PorterDuffColorFilter;

/**
 * Pairs a PorterDuffColorFilter with an alpha value.
 */
public final class ColorFilterHolder {

    /**
     * Pairs a colour filter with an alpha so both travel together.
     */
    public final PorterDuffColorFilter filter;
    public final float alpha;

    public ColorFilterHolder(PorterDuffColorFilter filter, float alpha) {
        this.filter = filter;
        this.alpha = alpha;
    }
}
