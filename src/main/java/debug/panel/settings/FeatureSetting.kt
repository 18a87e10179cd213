package debug.panel.settings

/**
 * The entries of the debug panel's settings tab, one row each in this order: log files, account
 * and device ids, debug toggles.
 */
enum class FeatureSetting {
    LOG,
    INFO,
    TOGGLE,
}
