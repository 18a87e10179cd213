/*
 * Defines search screen events as stateless singleton classes under the shared ScreenEvent
 * interface. Each class has one shared INSTANCE. Its equals reduces to a type check, so any two
 * objects of the same class are equal. Its hashCode returns a fixed constant, and its toString
 * returns the class's simple name.
 */
package subscriptions.list;

import org.jetbrains.annotations.NotNull;

import feed.state.ScreenEvent;

public interface SearchAction extends ScreenEvent {

    public static final class CheckScrolledIndex implements SearchAction {

        /**
         * Shared instance. Equality does not rely on its use, because equals compares types only.
         */
        @NotNull
        public static final CheckScrolledIndex INSTANCE = new CheckScrolledIndex();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // A null or foreign argument fails the instanceof test and yields false.
            return !(other instanceof CheckScrolledIndex) ? false : true;
        }

        @Override
        public final int hashCode() {
            // A fixed value is enough because the class has no fields and all its objects are
            // equal.
            return -1168651939;
        }

        @Override
        @NotNull
        public final String toString() {
            return "CheckScrolledIndex";
        }
    }

    public static final class ClearSearchInputFocus implements SearchAction {

        @NotNull
        public static final ClearSearchInputFocus INSTANCE = new ClearSearchInputFocus();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Same type-only test as CheckScrolledIndex, so null yields false.
            return !(other instanceof ClearSearchInputFocus) ? false : true;
        }

        @Override
        public final int hashCode() {
            return -1872628348;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ClearSearchInputFocus";
        }
    }

    public static final class ClearSearchInputText implements SearchAction {

        @NotNull
        public static final ClearSearchInputText INSTANCE = new ClearSearchInputText();

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Same type-only test as CheckScrolledIndex, so null yields false.
            return !(other instanceof ClearSearchInputText) ? false : true;
        }

        @Override
        public final int hashCode() {
            return 771284737;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ClearSearchInputText";
        }
    }
}
