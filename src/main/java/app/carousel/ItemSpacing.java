/*
 * Describes how carousel items are spaced, as one of two immutable value variants: a fixed
 * distance between item centres, or a stretch mode bounded by a visible-item count. Both variants
 * compare, hash and print by their fields, so equal settings can be used interchangeably as keys
 * or in change checks.
 */
package app.carousel;

import app.text.AnalyticsParamsFactory;
import app.ui.handler.MultiFunctionHandler;

import org.jetbrains.annotations.NotNull;

public interface ItemSpacing {

    public final class Default implements ItemSpacing {
        public final float spaceBetweenCenters;

        public Default(float spaceBetweenCenters) {
            this.spaceBetweenCenters = spaceBetweenCenters;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Default)) {
                return false;
            }
            // Float.compare rather than == makes NaN equal to itself and tells 0.0f from -0.0f,
            // which keeps equals consistent with Float.hashCode.
            return Float.compare(this.spaceBetweenCenters, ((Default) other).spaceBetweenCenters) == 0;
        }

        @Override
        public final int hashCode() {
            return Float.hashCode(this.spaceBetweenCenters);
        }

        @Override
        @NotNull
        public final String toString() {
            return AnalyticsParamsFactory.appendAndClose(new StringBuilder("Default(spaceBetweenCenters="), this.spaceBetweenCenters, ')');
        }
    }

    public final class Stretch implements ItemSpacing {
        public final float itemSpacing;
        public final int maxVisibleItems;

        /**
         * Arguments come as (maxVisibleItems, itemSpacing), the reverse of the field and toString
         * order.
         */
        public Stretch(int maxVisibleItems, float itemSpacing) {
            this.itemSpacing = itemSpacing;
            this.maxVisibleItems = maxVisibleItems;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Stretch)) {
                return false;
            }
            Stretch stretch = (Stretch) other;
            return Float.compare(this.itemSpacing, stretch.itemSpacing) == 0 && this.maxVisibleItems == stretch.maxVisibleItems;
        }

        @Override
        public final int hashCode() {
            int hash;
            // Both fields are combined 31-fold, and a spacing of 0f hashes to 0, so Stretch(3, 0f)
            // hashes to 0 * 31 + 3 = 3.
            hash = Float.hashCode(this.itemSpacing);
            hash = hash * 31 + Integer.hashCode(this.maxVisibleItems);
            return hash;
        }

        @Override
        @NotNull
        public final String toString() {
            return MultiFunctionHandler.appendPair(new StringBuilder("Stretch(itemSpacing=").append(this.itemSpacing).append(", maxVisibleItems="), this.maxVisibleItems, ')');
        }
    }
}
