package adpods

/** Loads the ad pods of a video and counts how often each pod was loaded. */
class AdPodLoader {

    @Volatile
    private var state = State(emptyMap())

    data class State(val loadCounts: Map<String, Int>)

    /** One load of [pod]. */
    class LoadTask(val pod: Pod)

    fun interface Pod {
        fun key(): String
    }

    companion object {
        @JvmStatic
        fun stateOf(loader: AdPodLoader): State = loader.state

        @JvmStatic
        fun setState(loader: AdPodLoader, state: State) {
            loader.state = state
        }
    }
}
