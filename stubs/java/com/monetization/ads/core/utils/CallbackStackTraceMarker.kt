// Stand-in for the maker's ads library (not the real library): runs a callback of the app's
// listener (the real one marks it in stack traces).
package com.monetization.ads.core.utils

inline fun CallbackStackTraceMarker(callback: () -> Unit) = callback()
