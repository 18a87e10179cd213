/*
 * A closed set of four singleton screen destinations, each also a Creator. Each compares equal to
 * any instance of its own type, hashes to a fixed constant and prints a short name without the
 * "Destination" suffix. Because the interface is sealed, a when over Destination can cover all
 * four without an else branch.
 */
package app.screen.destination

sealed interface Destination : Creator {

    object BusinessProfileDestination : Destination {

        /**
         * Equality is decided by type, not identity, so any instance of this object type counts as
         * the same destination.
         */
        override fun equals(other: Any?): Boolean = this === other || other is BusinessProfileDestination

        override fun hashCode(): Int = -2051122522

        override fun toString(): String = "BusinessProfile"
    }

    object HomeDestination : Destination {

        override fun equals(other: Any?): Boolean = this === other || other is HomeDestination

        override fun hashCode(): Int = 1533520930

        /**
         * The printed name drops the suffix, so HomeDestination prints as "Home".
         */
        override fun toString(): String = "Home"
    }

    object ProfileDestination : Destination {

        override fun equals(other: Any?): Boolean = this === other || other is ProfileDestination

        override fun hashCode(): Int = -1847138426

        override fun toString(): String = "Profile"
    }

    object SearchDestination : Destination {

        override fun equals(other: Any?): Boolean = this === other || other is SearchDestination

        override fun hashCode(): Int = 845174827

        override fun toString(): String = "Search"
    }
}
