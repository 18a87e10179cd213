/*
 * Holds the activity together with the SlothParams taken from its extras; construction throws
 * IllegalStateException when the "SlothParams" parcelable is absent.
 */
package com.yandex.passport.internal.ui.sloth.webcard

import android.os.Bundle
import com.yandex.passport.sloth.data.SlothParams

internal class WebCardArguments(
    webCardSlothActivity: WebCardSlothActivity,
    extras: Bundle
) {
    val activity = webCardSlothActivity

    val params = checkNotNull(extras.getParcelable<SlothParams>("SlothParams")) {
        "can't get required parcelable SlothParams"
    }
}
