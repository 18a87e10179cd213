package app.screen.destination

interface Creator {

    /**
     * Stateless singleton; every instance is equal to every other.
     */
    object SimpleCreator : Creator {

        override fun equals(other: Any?): Boolean = this === other || other is SimpleCreator

        // Fixed hash so that all equal instances share one hash code.
        override fun hashCode(): Int = 306901249

        override fun toString(): String = "SimpleCreator"
    }
}
