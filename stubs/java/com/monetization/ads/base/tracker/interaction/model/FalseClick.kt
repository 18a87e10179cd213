// Stand-in for the maker's ads library (not the real library): an ad's false-click check, the
// URL to report and the time after a click (ms) within which a return to the app counts.
package com.monetization.ads.base.tracker.interaction.model

data class FalseClick(val url: String, val interval: Long)
