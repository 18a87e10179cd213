package screen

/**
 * Reports a click on an option of a screen's popup menu, with the option's id.
 */
fun reportMenuOptionClick(reporter: ScreenReporter, optionId: Int) {
    reporter.reportEvent("clicked", arrayOf("menu", "option")) { put(optionId, "option_id") }
}
