/*
 * Holds one debug feature's name, description, enabled flag and status text.
 */
package app.debug.ui

data class DebugFeatureItem(val name: String, val description: String, val isEnabled: Boolean, val status: String)
