package time

/**
 * Builds a span of time, in milliseconds, from its parts.
 */
object TimeValues {

    /** The milliseconds in [hours] h [minutes] min [seconds] s [millis] ms. */
    @JvmStatic
    fun create(hours: Int, minutes: Int, seconds: Int, millis: Int): Long =
        ((hours * 60L + minutes) * 60L + seconds) * 1000L + millis
}
