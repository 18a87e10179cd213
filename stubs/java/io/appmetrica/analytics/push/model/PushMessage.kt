// Stand-in for the maker's push SDK (not the real SDK): a received push.
package io.appmetrica.analytics.push.model

import android.os.Bundle

class PushMessage(val bundle: Bundle) {
    val payload: String? get() = bundle.getString("yamp")
}
