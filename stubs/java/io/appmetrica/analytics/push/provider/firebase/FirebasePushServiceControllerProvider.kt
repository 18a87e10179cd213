// Stand-in for the maker's push SDK (not the real SDK): names the push service whose token the SDK
// asks for; on this host there is none.
package io.appmetrica.analytics.push.provider.firebase

import android.content.Context

class FirebasePushServiceControllerProvider(val context: Context)
