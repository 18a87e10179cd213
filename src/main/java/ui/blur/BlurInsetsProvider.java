/*
 * Supplies the current blur insets as an immutable value object and notifies registered listeners
 * when they change. Callers read getInsets for the present state and pair addListener with
 * removeListener. BlurInsets compares by value across all four fields, so two snapshots with the
 * same numbers are equal and hash alike.
 */
package ui.blur;

import org.jetbrains.annotations.NotNull;

public interface BlurInsetsProvider {

    /** Returns current insets */
    @NotNull
    BlurInsetsProvider.BlurInsets getInsets();

    /** Removes listener */
    void removeListener(@NotNull BlurInsetsProvider.BlurInsetsListener listener);

    /** Adds listener for insets changes. */
    void addListener(@NotNull BlurInsetsProvider.BlurInsetsListener listener);

    /**
     * Actual inset values
     */
    final class BlurInsets {
        public final int top;
        public final int bottom;
        public final int maxTop;
        public final int maxBottom;

        public BlurInsets(int top, int bottom, int maxTop, int maxBottom) {
            this.top = top;
            this.bottom = bottom;
            this.maxTop = maxTop;
            this.maxBottom = maxBottom;
        }

        /** Each set bit of mask takes the matching value from source instead of the argument. */
        public static BlurInsetsProvider.BlurInsets copy(BlurInsetsProvider.BlurInsets source, int top, int bottom, int maxTop, int maxBottom, int mask) {
            // For example, source (10, 20, 30, 40) with arguments (1, 2, 3, 4) and mask 5 sets
            // bits 1 and 4, giving BlurInsets(10, 2, 30, 4). Mask 0 keeps every argument, mask 15
            // copies source exactly, and bits above 8 are ignored.
            if ((mask & 1) != 0) top = source.top;
            if ((mask & 2) != 0) bottom = source.bottom;
            if ((mask & 4) != 0) maxTop = source.maxTop;
            if ((mask & 8) != 0) maxBottom = source.maxBottom;
            return new BlurInsetsProvider.BlurInsets(top, bottom, maxTop, maxBottom);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BlurInsetsProvider.BlurInsets)) return false;
            BlurInsetsProvider.BlurInsets b = (BlurInsetsProvider.BlurInsets) other;
            return top == b.top
                    && bottom == b.bottom
                    && maxTop == b.maxTop
                    && maxBottom == b.maxBottom;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the int itself, so (1, 2, 3, 4) hashes to
            // ((1*31+2)*31+3)*31+4 = 31810; large values wrap around on int overflow without
            // error.
            int result = Integer.hashCode(top);
            result = result * 31 + Integer.hashCode(bottom);
            result = result * 31 + Integer.hashCode(maxTop);
            result = result * 31 + Integer.hashCode(maxBottom);
            return result;
        }

        @NotNull
        @Override
        public String toString() {
            return "BlurInsets(top=" + top + ", bottom=" + bottom
                    + ", maxTop=" + maxTop + ", maxBottom=" + maxBottom + ')';
        }
    }

    /**
     * Listener for insets changed
     */
    interface BlurInsetsListener {
        void onInsetsChanged(@NotNull BlurInsetsProvider.BlurInsets insets);
    }
}
