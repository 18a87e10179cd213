package app.screen.destination;

import org.jetbrains.annotations.NotNull;

public interface Destination extends Creator {

    /**
     * Each destination is a stateless singleton whose equality depends on type alone, so any two
     * instances of the same class are equal and share a fixed hash.
     */
    public final class BusinessProfileDestination implements Destination {

        @NotNull
        public static final BusinessProfileDestination INSTANCE = new BusinessProfileDestination();

        /**
         * Equal to any BusinessProfileDestination, not only INSTANCE.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BusinessProfileDestination)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -2051122522;
        }

        /**
         * Short screen name, without the Destination suffix.
         */
        @Override
        @NotNull
        public final String toString() {
            return "BusinessProfile";
        }
    }

    /**
     * Home screen destination; equality depends on type alone.
     */
    public final class HomeDestination implements Destination {

        @NotNull
        public static final HomeDestination INSTANCE = new HomeDestination();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HomeDestination)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1533520930;
        }

        /**
         * Short screen name, without the Destination suffix.
         */
        @Override
        @NotNull
        public final String toString() {
            return "Home";
        }
    }

    /**
     * Profile screen destination; equality depends on type alone.
     */
    public final class ProfileDestination implements Destination {

        @NotNull
        public static final ProfileDestination INSTANCE = new ProfileDestination();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProfileDestination)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1847138426;
        }

        /**
         * Short screen name, without the Destination suffix.
         */
        @Override
        @NotNull
        public final String toString() {
            return "Profile";
        }
    }

    /**
     * Search screen destination; equality depends on type alone.
     */
    public final class SearchDestination implements Destination {

        @NotNull
        public static final SearchDestination INSTANCE = new SearchDestination();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SearchDestination)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 845174827;
        }

        /**
         * Short screen name, without the Destination suffix; changing it changes any text built
         * from toString.
         */
        @Override
        @NotNull
        public final String toString() {
            return "Search";
        }
    }
}
