package time

/**
 * A point in time or a duration, held as milliseconds.
 */
data class TimeUtils(val millis: Long) {

    constructor(seconds: Int) : this(seconds * 1000L)

    val time: Long get() = millis

    companion object {
        @JvmStatic
        fun fromMillis(millis: Long) = TimeUtils(millis)

        /** Milliseconds in the given number of hours. */
        @JvmStatic
        fun timeMillis(hours: Int): Long = hours * 3_600_000L

        /** Whether two points in time, in milliseconds, are the same. */
        @JvmStatic
        fun isEqual(first: Long, second: Long): Boolean = first == second
    }
}
