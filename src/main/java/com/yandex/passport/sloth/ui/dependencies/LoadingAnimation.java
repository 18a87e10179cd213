/*
 * Chooses the loading animation for the slab: either a stateless default singleton or a Lottie
 * animation named by a resource id. The Lottie variant is a value type whose toString, equals and
 * hashCode depend only on that id, so two instances created with the same id behave as the same
 * value in comparisons, sets and map keys.
 */
package com.yandex.passport.sloth.ui.dependencies;

import app.ui.handler.MultiFunctionHandler;

public interface LoadingAnimation {

    final class DefaultLoadingAnimation implements LoadingAnimation {
        public static final LoadingAnimation.DefaultLoadingAnimation INSTANCE = new DefaultLoadingAnimation();
    }

    final class LottieLoadingAnimation implements LoadingAnimation {
        /**
         * The only state of the Lottie variant, so it alone decides equality and hashing.
         */
        public final int lottieAnimationResId;

        public LottieLoadingAnimation(int lottieAnimationResId) {
            this.lottieAnimationResId = lottieAnimationResId;
        }

        @org.jetbrains.annotations.NotNull()
        @java.lang.Override()
        public java.lang.String toString() {
            // For an id of 42 this yields Lottie(lottieAnimationResId=42); the helper appends the
            // id and the closing parenthesis to the builder.
            return MultiFunctionHandler.appendPair(new StringBuilder("Lottie(lottieAnimationResId="), lottieAnimationResId, ')');
        }

        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
                Object other) {
            if (this == other) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a separate null
            // check.
            if (!(other instanceof com.yandex.passport.sloth.ui.dependencies.LoadingAnimation.LottieLoadingAnimation)) {
                return false;
            }
            com.yandex.passport.sloth.ui.dependencies.LoadingAnimation.LottieLoadingAnimation that = (com.yandex.passport.sloth.ui.dependencies.LoadingAnimation.LottieLoadingAnimation) other;
            if (this.lottieAnimationResId != that.lottieAnimationResId) {
                return false;
            }
            return true;
        }

        @java.lang.Override()
        public int hashCode() {
            // Integer.hashCode returns the int itself, so equal ids always give equal hashes, as
            // equals requires.
            return java.lang.Integer.hashCode(lottieAnimationResId);
        }
    }
}
