/*
 * Describes how large the slab should be, and getSize turns each choice into a concrete width and
 * height pair. CustomSize passes its pixel values through, FixedSize50 converts 50 dp to pixels
 * when called, and MatchParentSize and WrapContentSize return -1 and -2, the values Android layout
 * params use for MATCH_PARENT and WRAP_CONTENT. Size2 is the plain value pair that every variant
 * returns.
 */
package com.yandex.passport.sloth.ui.dependencies;

import app.ui.handler.MultiFunctionHandler;

import dimens.DimenUtils;

public interface SlothSize {
    @org.jetbrains.annotations.NotNull()
    SlothSize.Size2 getSize();

    final class CustomSize implements SlothSize {
        /**
         * Stored in pixels, not dp, and returned unchanged by getSize.
         */
        public final int widthPx;
        public final int heightPx;

        public CustomSize(int widthPx, int heightPx) {
            this.widthPx = widthPx;
            this.heightPx = heightPx;
        }

        @org.jetbrains.annotations.NotNull()
        @java.lang.Override()
        public SlothSize.Size2 getSize() {
            // Returns a new Size2 on each call; because Size2 compares by value, repeated calls
            // give equal results.
            return new SlothSize.Size2(widthPx, heightPx);
        }

        @org.jetbrains.annotations.NotNull()
        @java.lang.Override()
        public java.lang.String toString() {
            // For width 300 and height 200 this yields Custom(widthPx=300, heightPx=200).
            return MultiFunctionHandler.appendPair(new StringBuilder("Custom(widthPx=")
                            .append(widthPx)
                            .append(", heightPx="), heightPx, ')');
        }

        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
                Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof com.yandex.passport.sloth.ui.dependencies.SlothSize.CustomSize)) {
                return false;
            }
            com.yandex.passport.sloth.ui.dependencies.SlothSize.CustomSize that = (com.yandex.passport.sloth.ui.dependencies.SlothSize.CustomSize) other;
            if (widthPx != that.widthPx) {
                return false;
            }
            if (heightPx != that.heightPx) {
                return false;
            }
            return true;
        }

        @java.lang.Override()
        public int hashCode() {
            // Uses the usual multiplier of 31: width 2 and height 3 give 2*31+3 = 65, while width
            // 3 and height 2 give 95, so swapped dimensions normally hash differently. Large
            // values wrap around silently in int arithmetic.
            int result = this.widthPx;
            result = result * 31 + this.heightPx;
            return result;
        }
    }

    final class FixedSize50 implements SlothSize {
        public static final SlothSize.FixedSize50 INSTANCE = new SlothSize.FixedSize50();

        @org.jetbrains.annotations.NotNull()
        @java.lang.Override()
        public SlothSize.Size2 getSize() {
            // The conversion runs on every call rather than once at class load, so the result
            // follows the display density in effect at that time. Width and height both come from
            // the same 50 dp.
            int dpToPx = DimenUtils.dpToPx(50);
            return new SlothSize.Size2(dpToPx, DimenUtils.dpToPx(50));
        }
    }

    final class MatchParentSize implements SlothSize {
        public static final SlothSize.MatchParentSize INSTANCE = new SlothSize.MatchParentSize();

        @org.jetbrains.annotations.NotNull()
        @java.lang.Override()
        public SlothSize.Size2 getSize() {
            // -1 in both directions, Android's MATCH_PARENT value.
            return new SlothSize.Size2(-1, -1);
        }
    }

    /**
     * Immutable width and height pair, holding either pixel counts or the layout sentinels -1 and
     * -2.
     */
    final class Size2 {
        public final int width;
        public final int height;

        public Size2(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @org.jetbrains.annotations.NotNull()
        @java.lang.Override()
        public java.lang.String toString() {
            return MultiFunctionHandler.appendPair(new StringBuilder("Size(width=")
                            .append(width)
                            .append(", height="), height, ')');
        }

        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
                Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof com.yandex.passport.sloth.ui.dependencies.SlothSize.Size2)) {
                return false;
            }
            com.yandex.passport.sloth.ui.dependencies.SlothSize.Size2 that = (com.yandex.passport.sloth.ui.dependencies.SlothSize.Size2) other;
            if (width != that.width) {
                return false;
            }
            if (height != that.height) {
                return false;
            }
            return true;
        }

        @java.lang.Override()
        public int hashCode() {
            // Same formula as CustomSize, so a CustomSize and the Size2 it returns hash alike.
            // They still never compare equal, because each equals requires its own class.
            int result = this.width;
            result = result * 31 + this.height;
            return result;
        }
    }

    final class WrapContentSize implements SlothSize {
        public static final SlothSize.WrapContentSize INSTANCE = new WrapContentSize();

        @org.jetbrains.annotations.NotNull()
        @java.lang.Override()
        public SlothSize.Size2 getSize() {
            // -2 in both directions, Android's WRAP_CONTENT value.
            return new SlothSize.Size2(-2, -2);
        }
    }


}
