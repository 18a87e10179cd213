// Stand-in for a shrunk DivKit class (DivKit is not rebuilt): the renderer's experiments, each with its default (`b`).
package X9

enum class a_2(@JvmField val b: Boolean) {
    TAP_BEACONS_ENABLED(false),
    VISIBILITY_BEACONS_ENABLED(false),
    LONGTAP_ACTIONS_PASS_TO_CHILD_ENABLED(false),
    IGNORE_ACTION_MENU_ITEMS_ENABLED(false),
    HYPHENATION_SUPPORT_ENABLED(false),
    VISUAL_ERRORS_ENABLED(false),
    VIEW_POOL_PROFILING_ENABLED(false),
    VIEW_POOL_OPTIMIZATION_DEBUG(false),
    MULTIPLE_STATE_CHANGE_ENABLED(false),
    COMPLEX_REBIND_ENABLED(false),
}
