package ads

/** One ad the player plays in an ad break. */
class Ad(val type: Type? = null) {
    /** Where in the content the ad break stands. */
    enum class Type { PREROLL, MIDROLL, POSTROLL, PAUSEROLL }
}
