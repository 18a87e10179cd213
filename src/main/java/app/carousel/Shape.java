/*
 * Models a carousel item's outline as either a circle or a rounded rectangle and reports its
 * bounding width and height. Both size getters branch on the concrete subclass, so a new subclass
 * must be handled in both getters or they throw. Each variant is an immutable value compared field
 * by field with Float.compare.
 */
package app.carousel;

import app.common.exceptions.IllegalBranchException;
import app.text.AnalyticsParamsFactory;
import app.util.HashHelper;

import org.jetbrains.annotations.NotNull;

public abstract class Shape {
    /**
     * Returns the stored height for a rectangle and the diameter for a circle, so Circle(12f)
     * gives 24f.
     */
    public final float getHeight() {
        float height;
        Shape shape;
        shape = this;
        if (shape instanceof RoundedRect) {
            RoundedRect roundedRect;
            roundedRect = (RoundedRect) shape;
            height = roundedRect.itemHeight;
        } else if (shape instanceof Circle) {
            Circle circle;
            circle = (Circle) shape;
            height = circle.radius * 2;
        } else {
            // Reached only for a subclass that neither getter knows; it throws instead of guessing
            // a size.
            throw new IllegalBranchException(0);
        }
        return height;
    }

    /**
     * Mirrors getHeight on the horizontal axis, so a circle is always as wide as it is tall.
     */
    public final float getWidth() {
        float width;
        Shape shape;
        shape = this;
        if (shape instanceof RoundedRect) {
            RoundedRect roundedRect;
            roundedRect = (RoundedRect) shape;
            width = roundedRect.itemWidth;
        } else if (shape instanceof Circle) {
            Circle circle;
            circle = (Circle) shape;
            width = circle.radius * 2;
        } else {
            throw new IllegalBranchException(0);
        }
        return width;
    }

    public static final class Circle extends Shape {
        public final float radius;

        public Circle(float radius) {
            this.radius = radius;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Circle)) {
                return false;
            }
            return Float.compare(this.radius, ((Circle) other).radius) == 0;
        }

        @Override
        public final int hashCode() {
            return Float.hashCode(this.radius);
        }

        @Override
        @NotNull
        public final String toString() {
            return AnalyticsParamsFactory.appendAndClose(new StringBuilder("Circle(radius="), this.radius, ')');
        }
    }

    /**
     * cornerRadius is stored, compared and hashed but plays no part in the width or height
     * getters.
     */
    public static final class RoundedRect extends Shape {
        public final float itemWidth;
        public final float itemHeight;
        public final float cornerRadius;

        public RoundedRect(float itemWidth, float itemHeight, float cornerRadius) {
            this.itemWidth = itemWidth;
            this.itemHeight = itemHeight;
            this.cornerRadius = cornerRadius;
        }

        // Bit 2 of the mask keeps the source height; the corner radius always comes from the source.
        public static RoundedRect copy(RoundedRect source, float itemWidth, float itemHeight, int mask) {
            // Width always comes from the argument. For example, a source height of 40f with
            // arguments (10f, 20f) gives height 40f under mask 2 and 20f under mask 0.
            float height = (mask & 2) != 0 ? source.itemHeight : itemHeight;
            float cornerRadius = source.cornerRadius;
            return new RoundedRect(itemWidth, height, cornerRadius);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof RoundedRect)) {
                return false;
            }
            RoundedRect roundedRect = (RoundedRect) other;
            // Fields are compared in order, and the first mismatch returns false; Float.compare
            // counts NaN as equal to NaN, which matches Float.hashCode.
            if (Float.compare(this.itemWidth, roundedRect.itemWidth) != 0) {
                return false;
            }
            if (Float.compare(this.itemHeight, roundedRect.itemHeight) != 0) {
                return false;
            }
            return Float.compare(this.cornerRadius, roundedRect.cornerRadius) == 0;
        }

        @Override
        public final int hashCode() {
            // Width seeds the hash times 31, height is mixed in through HashHelper, and the corner
            // radius is added last.
            int hash = Float.hashCode(this.itemWidth) * 31;
            hash = HashHelper.mixFloat(this.itemHeight, hash, 31);
            return Float.hashCode(this.cornerRadius) + hash;
        }

        @Override
        @NotNull
        public final String toString() {
            return AnalyticsParamsFactory.appendAndClose(new StringBuilder("RoundedRect(itemWidth=").append(this.itemWidth).append(", itemHeight=").append(this.itemHeight)
                    .append(", cornerRadius="), this.cornerRadius, ')');
        }
    }
}
