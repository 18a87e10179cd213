package app.screen.destination;

import org.jetbrains.annotations.NotNull;

public interface Creator {

    /**
     * Stateless singleton; every instance is equal to every other, so INSTANCE and any new copy
     * compare the same.
     */
    public final class SimpleCreator implements Creator {

        @NotNull
        public static final SimpleCreator INSTANCE = new SimpleCreator();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SimpleCreator)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Fixed hash so that all equal instances share one hash code.
            return 306901249;
        }

        @Override
        @NotNull
        public final String toString() {
            return "SimpleCreator";
        }
    }
}
