// Stand-in for the maker's ads library (not the real library): the parameters that a VMAP ad
// break's extension gives it (only the members that the SDK's files read).
package com.monetization.ads.video.parser.vmap.configurator

class AdBreakParameters(
    val breakId: String?,
    val breakType: String?,
    val repeatAfter: String?,
)
