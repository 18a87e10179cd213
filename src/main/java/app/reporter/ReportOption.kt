package app.reporter

import screen.ScreenReporter

/**
 * Reports a click on a menu option; [optionId] is the menu item id.
 */
fun ScreenReporter.reportOption(optionId: Int) {
    reportEvent("clicked", arrayOf("menu", "option")) { put(optionId, "option_id") }
}
