/*
 * Chooses the slab background: either a stateless default singleton or a custom background given
 * by a resource id. The custom variant has value semantics, because toString, equals and hashCode
 * all use only backgroundResId, so two instances built with the same id compare equal and hash
 * alike.
 */
package com.yandex.passport.sloth.ui.dependencies;

import app.ui.handler.MultiFunctionHandler;

public interface SlothBackground {

    final class CustomBackground implements SlothBackground {
        /**
         * Resource id of the custom background; it is the only state, so it defines both equality
         * and hashing.
         */
        public final int backgroundResId;

        public CustomBackground(int backgroundResId) {
            this.backgroundResId = backgroundResId;
        }

        @org.jetbrains.annotations.NotNull()
        @java.lang.Override()
        public java.lang.String toString() {
            // For an id of 7 this produces Custom(backgroundResId=7); the helper adds the id and
            // the closing parenthesis.
            return MultiFunctionHandler.appendPair(new StringBuilder("Custom(backgroundResId="), backgroundResId, ')');
        }

        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
                Object other) {
            if (this == other) {
                return true;
            }
            // instanceof is false for null and for the default background, so both return false
            // here.
            if (!(other instanceof com.yandex.passport.sloth.ui.dependencies.SlothBackground.CustomBackground)) {
                return false;
            }
            com.yandex.passport.sloth.ui.dependencies.SlothBackground.CustomBackground that = (com.yandex.passport.sloth.ui.dependencies.SlothBackground.CustomBackground) other;
            if (this.backgroundResId != that.backgroundResId) {
                return false;
            }
            return true;
        }

        @java.lang.Override()
        public int hashCode() {
            // Integer.hashCode is the id itself, which keeps hashing consistent with equals.
            return java.lang.Integer.hashCode(backgroundResId);
        }
    }

    final class DefaultBackground implements SlothBackground {
        /**
         * Does not override equals, so compare against INSTANCE by identity.
         */
        public static final SlothBackground.DefaultBackground INSTANCE = new DefaultBackground();
    }
}
