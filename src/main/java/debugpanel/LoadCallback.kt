package debugpanel

/**
 * The debug panel's tabs, in the pager's order; each tab is labelled with its name.
 */
enum class LoadCallback { CONFIGS, FEATURES, SETTINGS }
